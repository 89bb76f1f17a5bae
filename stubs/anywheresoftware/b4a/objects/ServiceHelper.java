// Stand-in for the runtime's ServiceHelper. The project has no Starter service code, so StarterHelper
// waits for nothing: every start goes ahead at once.
package anywheresoftware.b4a.objects;

import android.app.Service;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public ServiceHelper(Service service) {
    }

    public static void init() {
    }

    public static class StarterHelper {
        /** True: the activity goes on and posts its own start. */
        public static boolean startFromActivity(BA ba, Runnable start, boolean fromService) {
            return true;
        }

        public static boolean startFromServiceCreate(BA ba, boolean fromStarter) {
            return true;
        }

        public static boolean onStartCommand(BA ba, Runnable handleStart) {
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            BA.handler.post(r);
        }

        public static void removeWaitForLayout() {
        }
    }
}
