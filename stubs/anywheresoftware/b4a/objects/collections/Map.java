// Stand-in for the runtime's Map.
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

public class Map extends anywheresoftware.b4a.AbsObjectWrapper<Map.MyMap> {
    public static class MyMap extends LinkedHashMap<Object, Object> {
    }

    public void Initialize() {
        setObject(new MyMap());
    }

    public void Put(Object key, Object value) {
        getObject().put(key, value);
    }

    public Object Get(Object key) {
        return getObject().get(key);
    }
}
