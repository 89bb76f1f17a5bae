/*
 * Scales all views with a 0.3 scale rate. It then sizes imganhnho as a square inset 2*scale from
 * each side and puts lbltieudenho at the image's bottom edge.
 */
package com.tellavan.songdownloader.forstarmaker.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_singleitem
{
  public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
// Width is set before height copies it, and the label top reads the final height. For width 400
// and scale 1.5: width 394, left 3, height 394, label top at image top + 394.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
(views.get("imganhnho").vw).setWidth((int)(Double.parseDouble("1") * width - Double.parseDouble("4") * scale));
(views.get("imganhnho").vw).setLeft((int)(0d + Double.parseDouble("2") * scale));
(views.get("imganhnho").vw).setHeight(views.get("imganhnho").vw.getWidth());
(views.get("lbltieudenho").vw).setTop((int)(0d + views.get("imganhnho").vw.getTop() + views.get("imganhnho").vw.getHeight() - Double.parseDouble("0") * 100 / 100));
	}
}
