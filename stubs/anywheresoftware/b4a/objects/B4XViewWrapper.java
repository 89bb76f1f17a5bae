// Stand-in for the runtime's B4XViewWrapper (with XUI): a view or panel of the cross-platform API.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class B4XViewWrapper extends ViewWrapper<View> {
    public static class XUI {
        public B4XViewWrapper CreatePanel(BA ba, String eventName) {
            B4XViewWrapper p = new B4XViewWrapper();
            p.setObject(new BALayout(ba.context));
            p.innerInitialize(ba, eventName);
            return p;
        }
    }

    public void LoadLayout(String layout, BA ba) throws Exception {
        LayoutBuilder.loadLayout(layout, ba, (ViewGroup) getObject());
    }

    public int getNumberOfViews() {
        return ((ViewGroup) getObject()).getChildCount();
    }

    public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setStroke(borderWidth, borderColor);
        d.setCornerRadius(cornerRadius);
        getObject().setBackground(d);
    }

    /** Moves the view at once (no duration is used here). */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        // In B4X the view moves and resizes gradually over the given duration in milliseconds.
        SetLayout(left, top, width, height);
    }
}
