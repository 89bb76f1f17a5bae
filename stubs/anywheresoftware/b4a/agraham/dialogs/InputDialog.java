// Stand-in for the Dialogs library's InputDialog: a modal dialog with one line of text input.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;

public class InputDialog {
    private String hint = "";
    private String input = "";

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public String getInput() {
        return input;
    }

    /** Returns the DialogResponse of the button pressed, only once the dialog has closed. */
    public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) throws Exception {
        EditText text = new EditText(ba.activityContext());
        text.setHint(hint);
        text.setText(input);
        int[] answer = {Common.DialogResponse.CANCEL};
        Msgbox.waitFor(Msgbox.buttons(new AlertDialog.Builder(ba.activityContext()).setTitle(title).setMessage(message).setView(text),
                positive, cancel, negative, (d, which) -> answer[0] = which).show());
        input = text.getText().toString();
        return answer[0];
    }
}
