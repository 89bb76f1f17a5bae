package com.tellavan.songdownloader.forstarmaker.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

/**
 * Sets a 0.3 scale rate and then scales every view in the map through LayoutBuilder, making no
 * other changes.
 */
public class LS_chonpage
{
  public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
	}
}
