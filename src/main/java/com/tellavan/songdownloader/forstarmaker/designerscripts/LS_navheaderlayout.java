/*
 * On screens larger than 6.5 only, indents label1 and label2 by 24*scale from the left. Each label
 * is then made as wide as panel1 minus a 24*scale margin on both sides. Smaller screens keep the
 * designer positions, and no auto-scaling is done.
 */
package com.tellavan.songdownloader.forstarmaker.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_navheaderlayout
{
  public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
// With panel1 600 wide and scale 2, each label gets left 48 and width 600 - 48 - 48 = 504.
if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize() > 6.5d) { 
(views.get("label1").vw).setLeft((int)(0d + Double.parseDouble("24") * scale));
(views.get("label1").vw).setWidth((int)(views.get("panel1").vw.getWidth() - Double.parseDouble("24") * scale - Double.parseDouble("24") * scale));
(views.get("label2").vw).setLeft((int)(0d + Double.parseDouble("24") * scale));
(views.get("label2").vw).setWidth((int)(views.get("panel1").vw.getWidth() - Double.parseDouble("24") * scale - Double.parseDouble("24") * scale));
 };
	}
}
