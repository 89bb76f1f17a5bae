// Stand-in for the class b4a.example.intentid: sends a file to another app through the share chooser.
package b4a.example;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class intentid {
    private BA ba;

    public String _initialize(BA _ba) {
        ba = _ba;
        return "";
    }

    public String _share_file(String _dir, String _file) {
        return share(_dir, _file, "*/*");
    }

    public String _shareimage(String _dir, String _file) {
        return share(_dir, _file, "image/*");
    }

    private String share(String dir, String file, String type) {
        Intent send = new Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new java.io.File(dir, file)));
        Common.StartActivity(ba, Intent.createChooser(send, "Share"));
        return "";
    }
}
