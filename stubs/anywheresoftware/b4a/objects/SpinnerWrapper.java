// Stand-in for the runtime's SpinnerWrapper: a drop-down list that raises ItemClick on the user's choice only.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
    /** The choice last made, by the user or by code. */
    private int chosen;

    @Override
    public void innerInitialize(final BA ba, final String eventName) {
        getObject().setAdapter(new ArrayAdapter<Object>(getObject().getContext(), android.R.layout.simple_spinner_item, new ArrayList<Object>()));
        getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != chosen) {
                    chosen = position;
                    ba.raiseEvent(getObject(), eventName + "_itemclick", position, parent.getItemAtPosition(position));
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @SuppressWarnings("unchecked")
    private ArrayAdapter<Object> adapter() {
        return (ArrayAdapter<Object>) getObject().getAdapter();
    }

    public void Clear() {
        adapter().clear();
    }

    public void AddAll(List items) {
        adapter().addAll(items.getObject());
    }

    public void setSelectedIndex(int index) {
        chosen = index;
        getObject().setSelection(index);
    }

    public int getSelectedIndex() {
        return getObject().getSelectedItemPosition();
    }
}
