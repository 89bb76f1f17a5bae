/*
 * Sizes the toolbar and places tabstrip1 beneath it, using values chosen by orientation and screen
 * size and multiplied by scale. Views are not auto-scaled here; only the scale rate is set. Each
 * branch sets the toolbar height before it reads that height for the tabstrip top. A later
 * large-screen check overrides both values.
 */
package com.tellavan.songdownloader.forstarmaker.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layoutmain
{
  public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
// Runs when isPortrait() is false (landscape): toolbar 48*scale, gap 32*scale. Otherwise 56 and 50
// apply; at scale 2 that is a 112 toolbar and a tabstrip 100 below it.
if (BA.ObjectToBoolean(String.valueOf(anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()==false))) { 
(views.get("toolbar").vw).setHeight((int)(0d + Double.parseDouble("48") * scale));
(views.get("tabstrip1").vw).setTop((int)(0d + views.get("toolbar").vw.getTop() + views.get("toolbar").vw.getHeight() + Double.parseDouble("32") * scale));
 }else { 
(views.get("toolbar").vw).setHeight((int)(0d + Double.parseDouble("56") * scale));
(views.get("tabstrip1").vw).setTop((int)(0d + views.get("toolbar").vw.getTop() + views.get("toolbar").vw.getHeight() + Double.parseDouble("50") * scale));
 };
// Screens larger than 6.5 override either orientation with toolbar 64*scale and gap 90*scale,
// since this check runs last.
if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize() > 6.5d) { 
(views.get("toolbar").vw).setHeight((int)(0d + Double.parseDouble("64") * scale));
(views.get("tabstrip1").vw).setTop((int)(0d + views.get("toolbar").vw.getTop() + views.get("toolbar").vw.getHeight() + Double.parseDouble("90") * scale));
 };
	}
}
