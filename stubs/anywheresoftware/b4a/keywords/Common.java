// Stand-in for the runtime's Common: the keywords that the generated code calls.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

import java.text.SimpleDateFormat;
import java.util.Arrays;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static float Density = 1;
    public static anywheresoftware.b4a.objects.streams.File File;
    private static ProgressDialog progressDialog;

    public static class Colors {
        public static final int White = 0xFFFFFFFF;
        public static final int Black = 0xFF000000;
    }

    public static class Gravity {
        public static final int FILL = android.view.Gravity.FILL;
    }

    /** The answers of a dialog: the same numbers as its buttons. */
    public static class DialogResponse {
        public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
        public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
        public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
    }

    /**
     * The patterns are fixed here, while B4A formats Time and Date with the settable
     * DateTime.TimeFormat and DateTime.DateFormat, which start out as these two patterns.
     */
    public static class DateTime {
        public static String Time(long ticks) {
            return new SimpleDateFormat("HH:mm:ss", BA.cul).format(ticks);
        }

        public static String Date(long ticks) {
            return new SimpleDateFormat("MM/dd/yyyy", BA.cul).format(ticks);
        }
    }

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    public static void Log(String message) {
        Log.i("B4A", message);
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static int DipToCurrent(int length) {
        return (int) (Density * length);
    }

    /** A share of the activity's width. */
    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getWidth() * percent / 100);
    }

    public static List ArrayToList(Object[] items) {
        List l = new List();
        l.setObject(new java.util.ArrayList<Object>(Arrays.asList(items)));
        return l;
    }

    public static BitmapWrapper LoadBitmap(String dir, String file) throws java.io.IOException {
        BitmapWrapper b = new BitmapWrapper();
        b.Initialize(dir, file);
        return b;
    }

    public static Object Sender(BA ba) {
        return ba.sharedProcessBA.sender;
    }

    public static Exception LastException(BA ba) {
        return ba.sharedProcessBA.lastException;
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Starts an Intent, or the activity of a module's class. */
    public static void StartActivity(BA ba, Object activity) {
        android.content.Context c = ba.activityContext();
        Intent i = activity instanceof Intent ? (Intent) activity : new Intent(c, (Class<?>) activity);
        if (!(c instanceof android.app.Activity))
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogHide();
        progressDialog = ProgressDialog.show(ba.activityContext(), "", text, true, true);
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
    }

    /** Shows the dialog at once; its answer comes as the msgbox_result event. */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative, BitmapWrapper icon, final BA ba, boolean cancelable) {
        final int[] answer = {DialogResponse.CANCEL};
        // The icon argument is ignored here, while B4A shows a bitmap given as icon in the
        // dialog's title.
        final AlertDialog d = Msgbox.buttons(new AlertDialog.Builder(ba.activityContext()).setTitle(title).setMessage(message).setCancelable(cancelable),
                positive, cancel, negative, (dialog, which) -> answer[0] = which).create();
        d.setOnDismissListener(dialog -> ba.raiseEvent2(d, true, "msgbox_result", false, answer[0]));
        d.show();
        return d;
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
        BA.handler.postDelayed(() -> BA.resume(rs, ba, null), milliseconds);
    }

    /** The next time the module raises the event from the sender (any when null), rs resumes with its parameters. */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        BA.waitFor(event, ba, rs, sender);
    }

    /** Raises "complete" from rs with the value, on a later pass of the message loop. */
    public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
        BA.handler.post(() -> BA.resumeWaiting(null, "complete", rs, new Object[] {value}));
    }
}
