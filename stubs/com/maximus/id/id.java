// Stand-in for the library com.maximus.id: a modal list to choose from.
package com.maximus.id;

import android.app.AlertDialog;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

public class id {
    /** Returns the index chosen, or DialogResponse.CANCEL, only once the list has closed. */
    public int InputList1(List items, String title, BA ba) throws Exception {
        CharSequence[] names = new CharSequence[items.getSize()];
        for (int i = 0; i < names.length; i++)
            names[i] = String.valueOf(items.Get(i));
        int[] answer = {Common.DialogResponse.CANCEL};
        Msgbox.waitFor(new AlertDialog.Builder(ba.activityContext()).setTitle(title).setItems(names, (d, which) -> answer[0] = which).show());
        return answer[0];
    }
}
