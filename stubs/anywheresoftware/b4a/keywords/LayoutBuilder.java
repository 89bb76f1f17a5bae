// Stand-in for the runtime's LayoutBuilder: loads a layout by name into an activity or a panel,
// binds its views to the module's fields and hooks their events, then runs the layout's designer script.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class LayoutBuilder {
    private static double scaleRate;
    private static int width, height;
    private static float density;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<View> vw = new ViewWrapper<View>();
    }

    public static void loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
        Context c = parent.getContext();
        int first = parent.getChildCount();
        // The views come from an Android layout resource of this name, each view's tag holding its
        // name; B4A itself reads the designer's layout file of that name from the assets.
        LayoutInflater.from(c).inflate(c.getResources().getIdentifier(name, "layout", c.getPackageName()), parent, true);
        Class<?> module = Class.forName(ba.className);
        Object target = ba.activity != null ? ba.activity : ba.service;
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        for (int i = first; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            String viewName = (String) v.getTag();
            v.setId(++ViewWrapper.lastId);
            ViewWrapperAndAnchor entry = new ViewWrapperAndAnchor();
            entry.vw.setObject(v);
            views.put(viewName, entry);
            Field f;
            try {
                f = module.getField("_" + viewName);
            } catch (NoSuchFieldException e) {
                continue;
            }
            Object w = f.get(target);
            if (w instanceof ViewWrapper) {
                ((ViewWrapper<View>) w).setObject(v);
                ((ViewWrapper<View>) w).innerInitialize(ba, viewName);
            } else { // a custom view, created on its placeholder
                w.getClass().getMethod("_initialize", BA.class, Object.class, String.class).invoke(w, ba, target, viewName);
                w.getClass().getMethod("_designercreateview", Object.class, LabelWrapper.class, Map.class).invoke(w, v, new LabelWrapper(), new Map());
            }
        }
        ViewWrapper<View> p = new ViewWrapper<View>();
        p.setObject(parent);
        width = p.getWidth();
        height = p.getHeight();
        density = Common.Density;
        Class.forName(module.getPackage().getName() + ".designerscripts.LS_" + name)
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class).invoke(null, views, width, height, density);
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** The autoscale: scale = 1 + rate * ((width + height) / (750 * density) - 1) on each view's place and size. */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double scale = 1 + scaleRate * ((width + height) / (750 * density) - 1);
        for (ViewWrapperAndAnchor v : views.values())
            v.vw.SetLayout((int) (v.vw.getLeft() * scale), (int) (v.vw.getTop() * scale), (int) (v.vw.getWidth() * scale), (int) (v.vw.getHeight() * scale));
    }

    public static boolean isPortrait() {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        return dm.widthPixels <= dm.heightPixels;
    }

    /** The screen's diagonal in inches. */
    public static double getScreenSize() {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        return Math.hypot(dm.widthPixels / dm.xdpi, dm.heightPixels / dm.ydpi);
    }
}
