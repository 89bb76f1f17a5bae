/*
 * Puts files into the kind folders through AppCase.file, opens the app through main, and reads
 * each row of _lvdownload through its tagged children: lbltieudenho for the text and imganhnho for
 * the image. The tests cover the kinds in the spinner, the loading dialog, row text made of the
 * name, a newline and the modified time, the image chosen for each kind, rows that fill only when
 * scrolled into view, the fitting arithmetic of _adjustimageview, and the lifecycle events.
 */
package com.tellavan.songdownloader.forstarmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.objects.ImageViewWrapper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class FrmdownloadedTest extends AppCase {
    /**
     * Row i is the panel that the list holds at index i.
     */
    static ViewGroup row(frmdownloaded s, int i) throws Exception {
        return (ViewGroup) s._lvdownload._getpanel(i).getObject();
    }

    static String text(frmdownloaded s, int i) throws Exception {
        return ((TextView) row(s, i).findViewWithTag("lbltieudenho")).getText().toString();
    }

    static int imageWidth(frmdownloaded s, int i) throws Exception {
        return ((BitmapDrawable) ((ImageView) row(s, i).findViewWithTag("imganhnho")).getDrawable()).getBitmap().getWidth();
    }

    static byte[] asset(String name) throws Exception {
        return RuntimeEnvironment.getApplication().getAssets().open(name).readAllBytes();
    }

    @Test
    public void opensWithTheVideoFilesListed() throws Exception {
        // Both files get the same modified time so that their rows share one expected text; the
        // listing order is not relied on, and the rows are sorted at the end.
        file("Video", "a.mp4", new byte[1]).setLastModified(1700000000000L);
        file("Video", "b.mp4", new byte[1]).setLastModified(1700000000000L);
        frmdownloaded s = open().get();
        Spinner kinds = s._spntype.getObject();
        assertEquals(3, kinds.getCount());
        assertEquals("Video Beat Cover", kinds.getItemAtPosition(0) + " " + kinds.getItemAtPosition(1) + " " + kinds.getItemAtPosition(2));
        assertEquals("Video", kinds.getSelectedItem());
        // The loading dialog is the latest one opened, and it must be closed once the list has
        // loaded.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading......", shadowOf(loading).getMessage().toString());
        assertFalse(loading.isShowing());
        assertEquals(2, s._lvdownload._getsize());
        // Formatted in the default time zone, the same way on both sides, so the expected text
        // matches on any machine.
        String when = new SimpleDateFormat("HH:mm:ss - MM/dd/yyyy").format(1700000000000L);
        ArrayList<String> rows = new ArrayList<String>();
        for (int i = 0; i < 2; i++) {
            rows.add(text(s, i));
            assertEquals(64, imageWidth(s, i)); // no thumbnail can be made of these: noinfo.png
        }
        rows.sort(null);
        assertEquals("[a.mp4\n" + when + ", b.mp4\n" + when + "]", rows.toString());
    }

    @Test
    public void choosingAKindListsItsFilesOnce() throws Exception {
        file("Beat", "b1.m4a", new byte[1]);
        file("Beat", "b2.m4a", new byte[1]);
        file("Cover", "c.jpg", asset("noinfo.png"));
        frmdownloaded s = open().get();
        // Only the Video folder is listed at start, so the Beat and Cover files give no rows yet.
        assertEquals(0, s._lvdownload._getsize());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Position 1 is Beat; idle lets the reload queued by the selection run.
        s._spntype.getObject().setSelection(1);
        idle();
        assertEquals(2, s._lvdownload._getsize());
        assertEquals(64, imageWidth(s, 0));
        assertEquals(64, ((ImageView) row(s, 0).findViewWithTag("imganhnho")).getDrawable().getIntrinsicHeight()); // audiofile.png
        s._spntype.getObject().setSelection(2);
        idle();
        assertEquals(1, s._lvdownload._getsize());
        assertTrue(text(s, 0).startsWith("c.jpg\n"));
        assertEquals(48, ((ImageView) row(s, 0).findViewWithTag("imganhnho")).getDrawable().getIntrinsicHeight()); // the cover itself
    }

    @Test
    public void aRowThatFailsToLoadStillEndsTheLoading() throws Exception {
        // A folder inside the Cover directory is still listed as a row, although no image can be
        // read from it.
        new File(codechung._duongdanmacdinh(null, "Cover"), "folder").mkdir(); // no cover can be read from it
        frmdownloaded s = open().get();
        s._spntype.getObject().setSelection(2);
        idle();
        assertEquals(1, s._lvdownload._getsize());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void scrollingFillsTheRowsThatComeIntoView() throws Exception {
        for (int i = 0; i < 6; i++)
            file("Video", "v" + i + ".mp4", new byte[1]);
        frmdownloaded s = open().get();
        // Rows in view at start have their three children, while row 4, below the screen, is still
        // empty.
        assertEquals(3, row(s, 1).getChildCount());
        assertEquals(0, row(s, 4).getChildCount());
        ((ScrollView) ((ViewGroup) s._lvdownload._asview().getObject()).getChildAt(0)).scrollTo(0, 100000);
        assertEquals(0, row(s, 3).getChildCount());
        assertEquals(3, row(s, 4).getChildCount());
        assertEquals(3, row(s, 5).getChildCount());
    }

    @Test
    public void adjustImageViewFitsTheBitmapInTheOldBounds() throws Exception {
        ImageViewWrapper iv = new ImageViewWrapper();
        iv.setObject(new ImageView(RuntimeEnvironment.getApplication()));
        iv.SetLayout(10, 10, 100, 100);
        File wide = file("Cover", "wide.png", asset("noinfo.png")); // 64 x 48
        frmdownloaded._adjustimageview(iv, wide.getParent(), "wide.png");
        // The 64 x 48 bitmap fits the 100 x 100 box at full width: 100 * 48 / 64 = 75 high, and
        // the top moves to 10 + (100 - 75) / 2 = 22.
        assertEquals("10 22 100 75", iv.getLeft() + " " + iv.getTop() + " " + iv.getWidth() + " " + iv.getHeight());
        iv.SetLayout(10, 10, 100, 50);
        frmdownloaded._adjustimageview2(iv, anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(), "audiofile.png"));
        // A square image in a 100 x 50 box becomes 50 x 50, and the left moves to 10 + (100 - 50)
        // / 2 = 35.
        assertEquals("35 10 50 50", iv.getLeft() + " " + iv.getTop() + " " + iv.getWidth() + " " + iv.getHeight());
    }

    @Test
    public void lifecycleRaisesPauseAndResumeAndBackCloses() throws Exception {
        ActivityController<frmdownloaded> c = open();
        ArrayList<Object[]> got = new ArrayList<Object[]>();
        // Each wait records the next event of that name and the values it brings.
        anywheresoftware.b4a.BA.waitFor("activity_pause", frmdownloaded.processBA, recorder(got), null);
        anywheresoftware.b4a.BA.waitFor("activity_resume", frmdownloaded.processBA, recorder(got), null);
        c.pause();
        assertEquals(false, got.get(0)[0]);
        c.resume();
        // The resume event is only counted after the message loop has run.
        idle();
        assertEquals(2, got.size());
        // Sends both the down and the up of the back key; the screen finishes on them.
        c.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        c.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(c.get().isFinishing());
    }
}
