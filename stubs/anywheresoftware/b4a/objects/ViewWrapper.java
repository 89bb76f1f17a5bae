// Stand-in for the runtime's ViewWrapper: a view whose left, top, width and height are its layout's values.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    /** Hooks the view's click to the sub eventName_click, when the module has it. */
    public void innerInitialize(final BA ba, final String eventName) {
        // Only Click is hooked here, while B4A also hooks the view's LongClick event when the
        // module has that sub.
        if (ba.subExists(eventName + "_click"))
            getObject().setOnClickListener(v -> ba.raiseEvent(v, eventName + "_click"));
    }

    private ViewGroup.LayoutParams params() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        return p != null ? p : new AbsoluteLayout.LayoutParams(0, 0, 0, 0);
    }

    public int getLeft() {
        return params() instanceof AbsoluteLayout.LayoutParams ? ((AbsoluteLayout.LayoutParams) params()).x : getObject().getLeft();
    }

    public int getTop() {
        return params() instanceof AbsoluteLayout.LayoutParams ? ((AbsoluteLayout.LayoutParams) params()).y : getObject().getTop();
    }

    public int getWidth() {
        return params().width >= 0 ? params().width : getObject().getWidth();
    }

    public int getHeight() {
        return params().height >= 0 ? params().height : getObject().getHeight();
    }

    public void SetLayout(int left, int top, int width, int height) {
        getObject().setLayoutParams(new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    public void setLeft(int left) {
        SetLayout(left, getTop(), getWidth(), getHeight());
    }

    public void setTop(int top) {
        SetLayout(getLeft(), top, getWidth(), getHeight());
    }

    public void setWidth(int width) {
        SetLayout(getLeft(), getTop(), width, getHeight());
    }

    public void setHeight(int height) {
        SetLayout(getLeft(), getTop(), getWidth(), height);
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
