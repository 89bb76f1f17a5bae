/*
 * Hands the launch on to frmdownloaded and finishes itself. A static flag lets
 * initializeProcessGlobals set up the frmdownloaded and svtai globals only on its first call in a
 * process.
 */
package com.tellavan.songdownloader.forstarmaker;

import android.app.Activity;

// The app's start: opens the downloaded-files screen.
public class main extends Activity {
    private static boolean processGlobalsRun = false;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new android.content.Intent(this, frmdownloaded.class));
        finish();
    }

    // Runs each module's _process_globals once per process.
    public static void initializeProcessGlobals() {
        if (main.processGlobalsRun == false) {
            // The flag is set before the calls run, so a call that throws is not retried by a
            // later call.
            main.processGlobalsRun = true;
            try {
                frmdownloaded._process_globals();
                svtai._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
