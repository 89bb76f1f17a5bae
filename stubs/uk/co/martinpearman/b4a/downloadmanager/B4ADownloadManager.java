// Stand-in for the DownloadManager library: hands requests on to Android's DownloadManager.
package uk.co.martinpearman.b4a.downloadmanager;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import anywheresoftware.b4a.BA;

public class B4ADownloadManager {
    /** Raises eventName_DownloadComplete(id) when a download ends. */
    public void RegisterReceiver(final BA ba, final String eventName) {
        ba.context.registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                ba.raiseEvent(this, eventName + "_downloadcomplete", intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public long Enqueue(BA ba, DownloadManager.Request request) {
        return ((DownloadManager) ba.context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
