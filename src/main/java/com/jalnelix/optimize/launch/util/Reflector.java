/*
 * Reflection chain that never throws. on() loads a class; field() and method() look up a declared
 * member and make it accessible. The FieldRef and MethodRef they return turn every failure into
 * null or false. A missing class carries a null class through the chain, so the later lookups
 * quietly give empty refs.
 */
package com.jalnelix.optimize.launch.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Small reflection helper: Reflector.on(className).field(name).get(obj) / .method(name, types).invoke(obj). A failure gives null. */
public class Reflector {
    private final Class<?> clazz;

    private Reflector(Class<?> clazz) {
        this.clazz = clazz;
    }

    /**
     * An unknown class still yields a Reflector, with a null class, so the calls chained after it
     * work and return empty refs.
     */
    public static Reflector on(String className) {
        try {
            return new Reflector(Class.forName(className));
        } catch (ClassNotFoundException e) {
            return new Reflector(null);
        }
    }

    /**
     * getDeclaredField searches only this class, not its superclasses. A lookup failure is logged
     * and gives a FieldRef with no field.
     */
    public FieldRef field(String name) {
        Field field = null;
        try {
            if (clazz != null) {
                field = clazz.getDeclaredField(name);
                field.setAccessible(true);
            }
        } catch (Exception e) {
            LaunchUtils.log("no field " + name + ": " + e);
        }
        return new FieldRef(field);
    }

    /**
     * The parameter types must match the declaration exactly. A failure is logged and gives an
     * empty MethodRef.
     */
    public MethodRef method(String name, Class<?>[] parameterTypes) {
        Method method = null;
        try {
            if (clazz != null) {
                method = clazz.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
            }
        } catch (Exception e) {
            LaunchUtils.log("no method " + name + ": " + e);
        }
        return new MethodRef(method);
    }

    public static class FieldRef {
        private final Field field;

        FieldRef(Field field) {
            this.field = field;
        }

        /**
         * null means a missing field, a failed read or a field that really holds null; callers
         * cannot tell these apart. For a static field, target may be null.
         */
        public Object get(Object target) {
            try {
                return field == null ? null : field.get(target);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * true only when the write happened. A missing field gives false silently, while a failed
         * write is logged and gives false.
         */
        public boolean set(Object target, Object value) {
            try {
                if (field != null) {
                    field.set(target, value);
                    return true;
                }
            } catch (Exception e) {
                LaunchUtils.log("set failed: " + e);
            }
            return false;
        }
    }

    public static class MethodRef {
        private final Method method;

        MethodRef(Method method) {
            this.method = method;
        }

        /**
         * null covers a missing method, a void method and any failure. Exceptions thrown by the
         * invoked method itself are swallowed as well.
         */
        public Object invoke(Object target, Object... args) {
            try {
                return method == null ? null : method.invoke(target, args);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
