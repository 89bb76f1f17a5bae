// Stand-in for the HttpUtils2 library's httpjob: downloads a URL over HTTP off the main thread into a
// temporary file, then raises jobdone, with the job as sender, on the main thread.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class httpjob {
    public String _jobname = "";
    public boolean _success;
    public String _errormessage = "";
    public Object _tag;
    private BA ba;
    private java.io.File file;

    /** target's module gets jobdone; here that is the module of ba. */
    public String _initialize(BA _ba, String _name, Object _target) {
        ba = _ba;
        _jobname = _name;
        return "";
    }

    public String _download(final String _link) {
        new Thread(() -> {
            try {
                java.io.File f = java.io.File.createTempFile("httpjob", null, BA.applicationContext.getCacheDir());
                try (InputStream in = new URL(_link).openStream(); OutputStream out = new FileOutputStream(f)) {
                    in.transferTo(out);
                }
                file = f;
                _success = true;
            } catch (Exception e) {
                _errormessage = e.toString();
            }
            ba.raiseEventFromDifferentThread(this, null, 0, "jobdone", false, new Object[] {this});
        }).start();
        return "";
    }

    public File.InputStreamWrapper _getinputstream() throws java.io.IOException {
        return File.OpenInput(file.getParent(), file.getName());
    }

    public String _release() {
        if (file != null)
            file.delete();
        return "";
    }
}
