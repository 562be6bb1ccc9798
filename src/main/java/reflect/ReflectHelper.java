/*
 * Resolves members by walking from a wrapped class up through its superclasses. Each field read or
 * call result is wrapped again, so lookups chain: onClass gives a static starting point, field and
 * call step into values, and get unwraps the last one. Private members are reached through
 * setAccessible.
 */
package reflect;

import com.heytap.research.base.reflect.ReflectRuntimeException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Small fluent reflection helper: wraps a class (static access) or an object, reads fields and calls
 * methods by name. Every failure is a ReflectRuntimeException.
 */
public final class ReflectHelper {
    /**
     * The class searched for members: the runtime class of a wrapped value, or Object.class when
     * that value was null.
     */
    private final Class<?> type;
    /**
     * The receiver for non-static members; null for a class wrapper.
     */
    private final Object object;

    private ReflectHelper(Class<?> type, Object object) {
        this.type = type;
        this.object = object;
    }

    /** Wraps the class of that name, for its static members. */
    public static ReflectHelper on(String className) {
        return onClass(className);
    }

    public static ReflectHelper onClass(String className) {
        try {
            // Class.forName also initializes the class, which runs its static initializers.
            return new ReflectHelper(Class.forName(className), null);
        } catch (ClassNotFoundException e) {
            throw new ReflectRuntimeException(e);
        }
    }

    public ReflectHelper field(String name) {
        try {
            Field field = findField(name);
            field.setAccessible(true);
            // Static fields are read with a null receiver, so they can be read from a class
            // wrapper.
            Object value = field.get(Modifier.isStatic(field.getModifiers()) ? null : object);
            return new ReflectHelper(value == null ? Object.class : value.getClass(), value);
        } catch (ReflectiveOperationException e) {
            throw new ReflectRuntimeException(e);
        }
    }

    public ReflectHelper call(String name, Object... args) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                // The first match wins, subclass before superclass, and among overloads of one
                // class the order of getDeclaredMethods is unspecified. An exception thrown by the
                // method itself arrives as InvocationTargetException and is wrapped too.
                if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
                    try {
                        method.setAccessible(true);
                        Object value = method.invoke(Modifier.isStatic(method.getModifiers()) ? null : object, args);
                        return new ReflectHelper(value == null ? Object.class : value.getClass(), value);
                    } catch (ReflectiveOperationException e) {
                        throw new ReflectRuntimeException(e);
                    }
                }
            }
        }
        throw new ReflectRuntimeException("no method " + name + " in " + type.getName());
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        // Unchecked cast: a wrong T fails with ClassCastException at the caller's assignment.
        return (T) object;
    }

    private Field findField(String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                // getDeclaredField also sees private fields, so a subclass field hides a
                // superclass field of the same name.
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static boolean accepts(Class<?>[] params, Object[] args) {
        if (params.length != args.length) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            // A null argument matches any parameter. There is no widening, so an Integer does not
            // match a long parameter.
            if (args[i] != null && !wrap(params[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> wrap(Class<?> c) {
        if (!c.isPrimitive()) {
            return c;
        }
        if (c == int.class) {
            return Integer.class;
        }
        if (c == long.class) {
            return Long.class;
        }
        if (c == boolean.class) {
            return Boolean.class;
        }
        if (c == double.class) {
            return Double.class;
        }
        if (c == float.class) {
            return Float.class;
        }
        if (c == char.class) {
            return Character.class;
        }
        // The two primitives left are short and byte.
        return c == short.class ? Short.class : Byte.class;
    }
}
