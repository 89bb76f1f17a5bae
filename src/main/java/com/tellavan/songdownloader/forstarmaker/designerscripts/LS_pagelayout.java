/*
 * Scales every view with a 0.3 scale rate. It then centres five views horizontally, each
 * independently: jstouchimageview1 and the buttons cmddownloadbeat, cmddownloadcover,
 * cmddownloadsong and cmdtext.
 */
package com.tellavan.songdownloader.forstarmaker.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_pagelayout
{
  public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
// Scaling must come first because each centring reads the view's scaled width. Left = width*0.5 -
// viewWidth/2, with integer halving, cast to int; width 720 and a 300-wide button give 210. Each
// key must exist in the map, or .vw throws NullPointerException.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
(views.get("jstouchimageview1").vw).setLeft((int)(0d + width * Double.parseDouble("0.5") - (views.get("jstouchimageview1").vw.getWidth()) / 2 + Double.parseDouble("0") * 100 / 100));
(views.get("cmddownloadbeat").vw).setLeft((int)(0d + width * Double.parseDouble("0.5") - (views.get("cmddownloadbeat").vw.getWidth()) / 2 + Double.parseDouble("0") * 100 / 100));
(views.get("cmddownloadcover").vw).setLeft((int)(0d + width * Double.parseDouble("0.5") - (views.get("cmddownloadcover").vw.getWidth()) / 2 + Double.parseDouble("0") * 100 / 100));
(views.get("cmddownloadsong").vw).setLeft((int)(0d + width * Double.parseDouble("0.5") - (views.get("cmddownloadsong").vw.getWidth()) / 2 + Double.parseDouble("0") * 100 / 100));
(views.get("cmdtext").vw).setLeft((int)(0d + width * Double.parseDouble("0.5") - (views.get("cmdtext").vw.getWidth()) / 2 + Double.parseDouble("0") * 100 / 100));
	}
}
