// Stand-in for the HttpUtils2 library's service module (only a field type here).
package anywheresoftware.b4a.samples.httputils2;

public class httputils2service {
}
