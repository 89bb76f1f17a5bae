package com.tellavan.songdownloader.forstarmaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the tests share: a new process for each test, files on the device, the message loop, dialogs. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    @Before
    public void newProcess() {
        frmdownloaded.processBA = null;
        frmdownloaded.isFirst = true;
        svtai.processBA = null;
        BA.applicationContext = RuntimeEnvironment.getApplication();
    }

    static File file(String kind, String name, byte[] data) throws Exception {
        return Files.write(new File(codechung._duongdanmacdinh(null, kind), name).toPath(), data).toFile();
    }

    /** Launches main as the launcher does, and follows to the screen that it opens. */
    static ActivityController<frmdownloaded> open() {
        Application app = RuntimeEnvironment.getApplication();
        main first = Robolectric.buildActivity(main.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        ActivityController<frmdownloaded> screen = Robolectric.buildActivity(frmdownloaded.class, shadowOf(first).getNextStartedActivity()).setup();
        idle();
        return screen;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A sub that records what the event it waits for brings. */
    static BA.ResumableSub recorder(final ArrayList<Object[]> got) {
        return new BA.ResumableSub() {
            public void resume(BA ba, Object[] result) {
                got.add(result);
            }
        };
    }

    /** Posts, before a modal dialog opens, what answers it, then what answers the next one. */
    @SafeVarargs
    static void answer(final Consumer<AlertDialog>... steps) {
        BA.handler.post(() -> {
            steps[0].accept((AlertDialog) ShadowAlertDialog.getLatestDialog());
            if (steps.length > 1)
                answer(Arrays.copyOfRange(steps, 1, steps.length));
        });
    }
}
