// Stand-in for the runtime's Msgbox: the modal dialogs, which hold the code that opened them until
// they close while the main thread goes on handling its messages.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
    public static boolean isDismissing;
    private static Dialog modal;

    /** Closes the modal dialog that is open, if any. */
    public static void dismiss(boolean closeAll) {
        if (modal != null) {
            isDismissing = true;
            modal.dismiss();
        }
    }

    /** Adds the buttons whose text is not empty; each answers with its DialogResponse (Cancel is the neutral one). */
    public static AlertDialog.Builder buttons(AlertDialog.Builder b, String positive, String cancel, String negative, DialogInterface.OnClickListener answer) {
        if (positive.length() > 0)
            b.setPositiveButton(positive, answer);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, answer);
        if (negative.length() > 0)
            b.setNegativeButton(negative, answer);
        return b;
    }

    /** Handles the main thread's messages until the dialog closes. */
    public static void waitFor(Dialog d) throws Exception {
        final boolean[] closed = {false};
        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                closed[0] = true;
            }
        });
        Dialog outer = modal;
        modal = d;
        Method next = MessageQueue.class.getDeclaredMethod("next");
        next.setAccessible(true);
        try {
            while (!closed[0]) {
                Message m = (Message) next.invoke(Looper.myQueue());
                m.getTarget().dispatchMessage(m);
            }
        } finally {
            modal = outer;
        }
    }
}
