// Stand-in for the JavaObject library: calls a Java method by name.
package anywheresoftware.b4j.object;

import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** The module's Service or Activity. */
    public void InitializeContext(BA ba) {
        setObject(ba.service != null ? ba.service : ba.activityContext());
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        for (Method m : getObject().getClass().getMethods())
            if (m.getName().equals(name) && m.getParameterCount() == args.length)
                return m.invoke(getObject(), args);
        throw new NoSuchMethodException(name);
    }
}
