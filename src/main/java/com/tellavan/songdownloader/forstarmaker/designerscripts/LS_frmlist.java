/*
 * Scales every view with a 0.3 scale rate, then centres the cmdopenpin view horizontally across
 * the full layout width.
 */
package com.tellavan.songdownloader.forstarmaker.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frmlist
{
  public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
// cmdopenpin must be in the map, or .vw throws NullPointerException. Its left becomes width/2
// minus half its scaled width; the half uses integer division, so a 201-wide view loses 100.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
BA.NumberToString(Double.parseDouble("1") * width);
(views.get("cmdopenpin").vw).setLeft((int)(0d + Double.parseDouble("0.5") * width - (views.get("cmdopenpin").vw.getWidth()) / 2 + Double.parseDouble("0") * 100 / 100));
	}
}
