/*
 * Vertically centres headerlabel within panel1, using top = panel1 top + panel1 height/2 - label
 * height/2. With top 0, height 200 and label 40, that gives 80.
 */
package com.tellavan.songdownloader.forstarmaker.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_navheaderlayout2
{
  public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
(views.get("headerlabel").vw).setTop((int)(0d + views.get("panel1").vw.getTop() + (views.get("panel1").vw.getHeight()) / 2 - (views.get("headerlabel").vw.getHeight()) / 2 + Double.parseDouble("0") * 100 / 100));
	}
}
