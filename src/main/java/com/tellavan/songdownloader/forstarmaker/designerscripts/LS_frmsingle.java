/*
 * Scales every view with a 0.3 scale rate, then stretches pnlmanual across the layout and centres
 * cmddownloadvideo horizontally.
 */
package com.tellavan.songdownloader.forstarmaker.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frmsingle
{
  public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
// pnlmanual is pinned to left 0 with a width equal to the layout width. cmddownloadvideo gets left
// width/2 - its width/2, so 720 and 240 give 240.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
(views.get("pnlmanual").vw).setLeft((int)(0d));
(views.get("pnlmanual").vw).setWidth((int)(Double.parseDouble("1") * width - (0d)));
(views.get("cmddownloadvideo").vw).setLeft((int)(0d + Double.parseDouble("0.5") * width - (views.get("cmddownloadvideo").vw.getWidth()) / 2 + Double.parseDouble("0") * 100 / 100));
	}
}
