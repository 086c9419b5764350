/*
 * Reflection helpers. getRawType reduces any Type to a Class, recursing through array components
 * and wildcard upper bounds. getParameterType picks one type argument and widens a wildcard to its
 * upper bound.
 */
package com.elvevik.fenvolin.business.util;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * The raw class of a generic type, and the type arguments of a parameterized one.
 */
public class GenericTypes {

    public static Class<?> getRawType(Type type) {
        if (type instanceof Class<?>) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            Type component = ((GenericArrayType) type).getGenericComponentType();
            // An empty array of the raw component class yields the array class; for example,
            // List<String>[] gives List[].
            return java.lang.reflect.Array.newInstance(getRawType(component), 0).getClass();
        }
        if (type instanceof WildcardType) {
            // Only the first upper bound is used, and for ? super X that bound is Object.
            return getRawType(((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof TypeVariable) {
            // A type variable is not resolved against its bounds; it always maps to Object.
            return Object.class;
        }
        throw new IllegalArgumentException("Unexpected type: " + type);
    }

    /**
     * The index-th type argument, e.g. 0 for List<String> gives String.
     */
    public static Type getParameterType(int index, ParameterizedType type) {
        Type[] types = type.getActualTypeArguments();
        if (index < 0 || index >= types.length) {
            throw new IllegalArgumentException("Index " + index + " not in range [0," + types.length + ") for " + type);
        }
        Type paramType = types[index];
        if (paramType instanceof WildcardType) {
            // For example, List<? extends Number> at index 0 gives Number, not the wildcard.
            return ((WildcardType) paramType).getUpperBounds()[0];
        }
        return paramType;
    }
}
