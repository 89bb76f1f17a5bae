/*
 * Loads each designer layout into a BALayout panel of a chosen pixel size on the opened screen,
 * and checks where views land by reading their AbsoluteLayout parameters, found through the view
 * tags. All figures assume density 3, so a pixel value divided by 3 gives dip. Some tests change
 * the qualifiers partway through to reach the orientation and large-screen variants.
 */
package com.tellavan.songdownloader.forstarmaker;

import static org.junit.Assert.assertEquals;

import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** At xxhdpi (density 3); a 2250 x 2250 panel there makes the autoscale 1 + 0.3 * (4500 / 2250 - 1) = 1.3. */
@Config(qualifiers = "xxhdpi")
public class LayoutsTest extends AppCase {
    private frmdownloaded screen;

    /** Loads the layout through the loader into a panel of w x h pixels on the screen. */
    private BALayout load(String layout, int w, int h) throws Exception {
        // The screen is opened once per test and reused for every layout that the test loads.
        if (screen == null)
            screen = open().get();
        BALayout panel = new BALayout(screen);
        // The panel is given its size before loading, because the layout scripts place views from
        // the panel's size.
        screen.layout.addView(panel, new AbsoluteLayout.LayoutParams(w, h, 0, 0));
        B4XViewWrapper p = new B4XViewWrapper();
        p.setObject(panel);
        p.LoadLayout(layout, screen.activityBA);
        return panel;
    }

    /** "left top width height" of a view. */
    static String place(BALayout panel, String view) {
        // Reads layout parameters rather than measured sizes, so no layout pass is needed.
        AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) panel.findViewWithTag(view).getLayoutParams();
        return p.x + " " + p.y + " " + p.width + " " + p.height;
    }

    static int left(BALayout panel, String view) {
        return ((AbsoluteLayout.LayoutParams) panel.findViewWithTag(view).getLayoutParams()).x;
    }

    static int width(BALayout panel, String view) {
        return panel.findViewWithTag(view).getLayoutParams().width;
    }

    @Test
    public void scaleAllScalesEachViewByTheParentAndDensity() throws Exception {
        // label1 is at 10, 5 dip and 300 x 30 dip: 30, 15, 900, 90 pixels
        assertEquals("39 19 1170 117", place(load("frmdsdownload", 2250, 2250), "label1"));
        // At 2250 the 1.3 scale gives 30 * 1.3 = 39, 15 * 1.3 = 19.5 cut to 19, 1170 and 117; this
        // panel leaves the plain dip values times 3.
        assertEquals("30 15 900 90", place(load("frmdsdownload", 1500, 750), "label1"));
    }

    @Test
    public void centredAcrossTheWidth() throws Exception {
        // Each named view must sit centred across the 1000-pixel panel, so its left is 500 minus
        // half its width, using integer division.
        String[][] views = {{"frmdosang", "rd2"}, {"frmlist", "cmdopenpin"}, {"frmsingle", "cmddownloadvideo"},
                {"pagelayout", "jstouchimageview1", "cmddownloadbeat", "cmddownloadcover", "cmddownloadsong", "cmdtext"}};
        for (String[] layout : views) {
            BALayout panel = load(layout[0], 1000, 1400);
            for (int i = 1; i < layout.length; i++)
                assertEquals(layout[i], 500 - width(panel, layout[i]) / 2, left(panel, layout[i]));
        }
        BALayout single = load("frmsingle", 1000, 1400);
        // pnlmanual spans the full width rather than being centred.
        assertEquals(0, left(single, "pnlmanual"));
        assertEquals(1000, width(single, "pnlmanual"));
    }

    @Test
    public void layoutmainToolbarByOrientationAndScreenSize() throws Exception {
        // In portrait the toolbar is 56 dip (168 px) high across the full 960 width, and tabstrip1
        // starts 50 dip (150 px) below it.
        assertEquals("0 0 960 168", place(load("layoutmain", 960, 1300), "toolbar"));
        assertEquals(168 + 150, ((AbsoluteLayout.LayoutParams) load("layoutmain", 960, 1300).findViewWithTag("tabstrip1").getLayoutParams()).y);
        // Adds landscape to the current qualifiers, so the next load takes the landscape case: a
        // 48 dip toolbar and a 32 dip gap.
        RuntimeEnvironment.setQualifiers("+land");
        BALayout land = load("layoutmain", 1300, 960);
        assertEquals(144, land.findViewWithTag("toolbar").getLayoutParams().height);
        assertEquals(144 + 96, ((AbsoluteLayout.LayoutParams) land.findViewWithTag("tabstrip1").getLayoutParams()).y);
        // An 800 x 1280 dp portrait screen takes the large case: a 64 dip toolbar and a 90 dip
        // gap.
        RuntimeEnvironment.setQualifiers("+w800dp-h1280dp-port");
        BALayout large = load("layoutmain", 2400, 3600);
        assertEquals(192, large.findViewWithTag("toolbar").getLayoutParams().height);
        assertEquals(192 + 270, ((AbsoluteLayout.LayoutParams) large.findViewWithTag("tabstrip1").getLayoutParams()).y);
    }

    @Test
    public void navheaderlayoutLabelMarginsOnALargeScreenOnly() throws Exception {
        // label1 is at 10 dip, 260 dip wide, in panel1 of 280 dip; this script does not scale
        BALayout small = load("navheaderlayout", 2250, 2250);
        // On a small screen label1 keeps its 10 dip left and label2 its 260 dip width.
        assertEquals(30, left(small, "label1"));
        assertEquals(780, width(small, "label2"));
        RuntimeEnvironment.setQualifiers("+w800dp-h1280dp");
        BALayout large = load("navheaderlayout", 2250, 2250);
        for (String label : new String[] {"label1", "label2"}) {
            // On a large screen both labels get 24 dip (72 px) margins on each side of panel1,
            // which is 280 dip (840 px) wide.
            assertEquals(72, left(large, label));
            assertEquals(840 - 144, width(large, label));
        }
    }

    /**
     * The header label keeps its unscaled 260 x 40 dip size and is centred down panel1, which is
     * 300 px high: (300 - 120) / 2 = 90.
     */
    @Test
    public void navheaderlayout2CentresTheHeaderOnThePanelUnscaled() throws Exception {
        // panel1 is 100 dip high at the top, headerlabel 260 x 40 dip
        assertEquals("30 90 780 120", place(load("navheaderlayout2", 2250, 2250), "headerlabel"));
    }

    @Test
    public void itemImageIsASquareWithTheTitleBelow() throws Exception {
        for (String layout : new String[] {"singleitem", "singitemuserpost"}) {
            BALayout panel = load(layout, 2250, 2250);
            // The image is square at 2250 - 2 * 6 = 2238 px, and the title label starts where the
            // image ends, at 7 + 2238.
            assertEquals("6 7 2238 2238", place(panel, "imganhnho"));
            assertEquals(7 + 2238, ((AbsoluteLayout.LayoutParams) panel.findViewWithTag("lbltieudenho").getLayoutParams()).y);
        }
    }
}
