package cn.jiguang.reflect;

import java.lang.reflect.Method;

public final class ReflectUtils {

    private ReflectUtils() {
    }

    /** Calls the public method of that name whose parameters take the arguments (boxed values for primitives). */
    public static Object invokeMethod(Object target, String name, Object... args) throws Exception {
        // getMethods lists public methods, inherited ones too, in no fixed order; the first one
        // with a matching name and count whose invoke accepts the arguments wins.
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                try {
                    // An exception thrown by the method itself arrives as
                    // InvocationTargetException and is not retried with another overload.
                    return method.invoke(target, args);
                } catch (IllegalArgumentException wrongTypes) {
                    // another overload may take them
                }
            }
        }
        throw new NoSuchMethodException(name);
    }
}
