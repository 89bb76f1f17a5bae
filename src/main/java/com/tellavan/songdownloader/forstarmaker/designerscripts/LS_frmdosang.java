/*
 * Scales every view with a 0.3 scale rate, then centres rd2 horizontally across the full layout
 * width.
 */
package com.tellavan.songdownloader.forstarmaker.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frmdosang
{
  public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
// Scaling runs first, so the centring below reads rd2's scaled width: with width 720 and rd2 200
// wide, left is 360 - 100 = 260.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
(views.get("rd2").vw).setLeft((int)(0d + Double.parseDouble("0.5") * width - (views.get("rd2").vw.getWidth()) / 2 + Double.parseDouble("0") * 100 / 100));
	}
}
