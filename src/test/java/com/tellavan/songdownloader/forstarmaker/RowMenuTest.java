/*
 * Opens the menu of the first row by tapping its lbltrongsuot view, then answers the dialogs that
 * follow. The menu dialog, titled "Function", lists four items: 0 opens the file, 1 renames it, 2
 * shares it and 3 deletes it after asking. The tests check the intents started, the files on disk
 * and the list after reload.
 */
package com.tellavan.songdownloader.forstarmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import java.io.File;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class RowMenuTest extends AppCase {
    /**
     * The order matches the spinner positions and the kind numbers that screen takes.
     */
    static final String[] KINDS = {"Video", "Beat", "Cover"};

    /** The screen showing the files of one kind. */
    static frmdownloaded screen(int kind) throws Exception {
        frmdownloaded s = open().get();
        s._spntype.getObject().setSelection(kind);
        idle();
        return s;
    }

    /** Taps the first row, and answers the dialogs that open with the steps. */
    @SafeVarargs
    static void tap(frmdownloaded s, Consumer<AlertDialog>... steps) throws Exception {
        // The answers are posted before the click because the click does not return until the
        // modal dialog is answered; the posted steps run during that wait.
        answer(steps);
        FrmdownloadedTest.row(s, 0).findViewWithTag("lbltrongsuot").performClick();
        idle();
    }

    static Consumer<AlertDialog> choose(int item) {
        // Picks a menu item by its position in the list.
        return d -> shadowOf(d).clickOnItem(item);
    }

    static Consumer<AlertDialog> rename(String input, int button) {
        return d -> {
            ((EditText) shadowOf(d).getView()).setText(input);
            d.getButton(button).performClick();
        };
    }

    static Intent started() {
        // Takes the next started activity, or null when none was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void viewItOpensTheFileByItsKind() throws Exception {
        String[] types = {"video/*", "audio/*", "image/*"};
        for (int kind = 0; kind < 3; kind++) {
            // Each kind gets its own file in its own folder, and screen opens the app again for
            // it.
            File f = file(KINDS[kind], "f" + kind + ".bin", new byte[1]);
            tap(screen(kind), choose(0));
            Intent view = started();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("file://" + f, view.getDataString());
            assertEquals(types[kind], view.getType());
            assertEquals("android/com.android.internal.app.ResolverActivity", view.getComponent().flattenToString());
        }
    }

    @Test
    public void renameKeepsTheExtensionAndReloads() throws Exception {
        File f = file("Video", "my song.mp4", new byte[1]);
        frmdownloaded s = screen(0);
        tap(s, choose(1), d -> {
            // The message and the hint use the full name, and the input starts with the name
            // without its extension.
            assertEquals("Rename for my song.mp4", shadowOf(d).getMessage().toString());
            assertEquals("Rename file for my song.mp4", ((EditText) shadowOf(d).getView()).getHint().toString());
            assertEquals("my song", ((EditText) shadowOf(d).getView()).getText().toString());
            rename("new name", DialogInterface.BUTTON_POSITIVE).accept(d);
        });
        assertFalse(f.exists());
        // The space becomes a hyphen and the .mp4 extension is kept, giving "new-name.mp4"; the
        // list reloads, so row 0 shows the new name.
        assertTrue(new File(f.getParent(), "new-name.mp4").exists());
        assertTrue(FrmdownloadedTest.text(s, 0).startsWith("new-name.mp4\n"));
    }

    @Test
    public void renameWithNoNameOrCancelChangesNothing() throws Exception {
        File f = file("Video", "keep.mp4", new byte[1]);
        frmdownloaded s = screen(0);
        // Both a name of only spaces sent with OK and any name sent with the neutral button leave
        // the folder unchanged.
        tap(s, choose(1), rename("   ", DialogInterface.BUTTON_POSITIVE));
        tap(s, choose(1), rename("other", DialogInterface.BUTTON_NEUTRAL));
        assertEquals("[keep.mp4]", java.util.Arrays.toString(f.getParentFile().list()));
    }

    @Test
    public void shareSendsTheFileThroughTheChooser() throws Exception {
        String[] types = {"*/*", "*/*", "image/*"};
        for (int kind = 0; kind < 3; kind++) {
            File f = file(KINDS[kind], "s" + kind + ".bin", new byte[1]);
            tap(screen(kind), choose(2));
            Intent chooser = started();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser wraps the SEND intent, whose stream is the file's URI.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(types[kind], send.getType());
            assertEquals(Uri.fromFile(f), send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void deleteAsksThenDeletesOnOk() throws Exception {
        File f = file("Cover", "c.png", FrmdownloadedTest.asset("noinfo.png"));
        frmdownloaded s = screen(2);
        // The first pass answers with the neutral button and keeps the file; the second answers
        // with OK and deletes it, after which the reloaded list is empty.
        for (int button : new int[] {DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_POSITIVE}) {
            tap(s, choose(3));
            // The question is a second dialog that the menu choice opens; it is answered here,
            // after the tap has returned.
            AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals("Do you want to delete file c.png ?", shadowOf(ask).getMessage().toString());
            ask.getButton(button).performClick();
            idle();
            assertEquals(button == DialogInterface.BUTTON_NEUTRAL, f.exists());
        }
        assertEquals(0, s._lvdownload._getsize());
    }

    @Test
    public void leavingTheMenuDoesNothing() throws Exception {
        File f = file("Video", "v.mp4", new byte[1]);
        frmdownloaded s = screen(0);
        // Cancelling the menu starts nothing and deletes nothing; the latest alert is still the
        // menu.
        tap(s, DialogInterface::cancel);
        assertNull(started());
        assertTrue(f.exists());
        assertEquals("Function", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
