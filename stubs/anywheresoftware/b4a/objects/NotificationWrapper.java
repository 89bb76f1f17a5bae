// Stand-in for the runtime's NotificationWrapper (only created here).
package anywheresoftware.b4a.objects;

public class NotificationWrapper extends anywheresoftware.b4a.AbsObjectWrapper<android.app.Notification> {
}
