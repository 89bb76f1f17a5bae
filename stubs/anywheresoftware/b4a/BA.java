// Stand-in for the runtime's BA, written from its callers: one per module (processBA) and per shown
// activity (activityBA, whose events go to its module). It finds each module's subs and raises events.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    /** Each sub that waits: {module's BA, event, sub, sender or null for any}. */
    private static final ArrayList<Object[]> waiting = new ArrayList<Object[]>();

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        public Object sender;
        public Exception lastException;
    }

    public final Context context;
    public final BALayout vg;
    public final BA processBA;
    public final String className;
    public final SharedProcessBA sharedProcessBA;
    public Activity activity;
    public Service service;
    public HashMap<String, Method> htSubs;
    private boolean paused;

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        applicationContext = context.getApplicationContext();
        this.context = context;
        this.vg = vg;
        this.processBA = processBA;
        this.className = className;
        if (context instanceof Activity)
            activity = (Activity) context;
        sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    private BA module() {
        return processBA == null ? this : processBA;
    }

    /** The activity that this module shows, else this BA's own context. */
    public Context activityContext() {
        BA shown = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return activity != null ? activity : shown != null ? shown.activity : context;
    }

    public void loadHtSubs(Class<?> module) {
        htSubs = new HashMap<String, Method>();
        for (Method m : module.getDeclaredMethods())
            if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers()))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
    }

    public boolean subExists(String sub) {
        return module().htSubs.containsKey(sub.toLowerCase(cul));
    }

    public boolean runHook(String name, Object target, Object[] args) {
        return false; // no hooks are registered
    }

    public void setActivityPaused(boolean value) {
        paused = value;
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
    }

    /**
     * Every result is dropped in this stub, unlike the runtime's BA, which hands it to the
     * callback that was registered under that request code when the activity was started for a
     * result.
     */
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        // no activity is started for a result
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** Resumes the sub that waits for this event, else calls the module's sub of that name. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        if (processBA != null)
            return processBA.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissing, params);
        event = event.toLowerCase(cul);
        if (resumeWaiting(this, event, sender, params))
            return null;
        Method m = htSubs.get(event);
        if (m == null && throwErrorIfMissing)
            throw new RuntimeException("Sub " + event + " was not found.");
        if (m == null || paused && !allowDuringPause)
            return null;
        Object old = sharedProcessBA.sender;
        sharedProcessBA.sender = sender;
        try {
            return m.invoke(null, params);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            sharedProcessBA.sender = old;
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent(sender, event, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissing, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, true, event, throwErrorIfMissing, params);
            }
        });
    }

    public static void waitFor(String event, BA ba, ResumableSub rs, Object sender) {
        waiting.add(new Object[] {ba.module(), event.toLowerCase(cul), rs, sender});
    }

    /** Resumes, once, the first sub that waits for this event from this sender on ba (any module when ba is null). */
    public static boolean resumeWaiting(BA ba, String event, Object sender, Object[] params) {
        for (Object[] w : waiting)
            if ((ba == null || w[0] == ba) && w[1].equals(event) && (w[3] == null || w[3] == sender)) {
                waiting.remove(w);
                resume((ResumableSub) w[2], (BA) w[0], params);
                return true;
            }
        return false;
    }

    public static void resume(ResumableSub rs, BA ba, Object[] result) {
        try {
            rs.resume(ba, result);
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false; // there is no shell here
    }

    public static void LogInfo(String message) {
        Log.i("B4A", message);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
    }

    public static String NumberToString(double value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** "[field=value, ...]" of the type's public fields. */
    public static String TypeToString(Object o, boolean isClass) {
        StringBuilder sb = new StringBuilder("[");
        try {
            for (Field f : o.getClass().getFields())
                if (!Modifier.isStatic(f.getModifiers()))
                    sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append("=").append(f.get(o));
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return sb.append("]").toString();
    }
}
