/*
 * Finds a declared field by class name and field name through reflection, makes it accessible and
 * caches it in a static map keyed by both names joined with a space.
 */
package com.jalnelix.ui.reflect;

import com.android.internal.util.Predicate;

import java.lang.reflect.Field;
import java.util.HashMap;

public class FieldCache {

	private static HashMap<String, Field> cache = new HashMap<String, Field>();

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public static Field findField(String className, String fieldName) throws ClassNotFoundException, NoSuchFieldException {
		String key = className + " " + fieldName;
		Field result = cache.get(key);
		if (result == null) {
			// A missing class or field throws to the caller and caches nothing.
			Class<?> type = Class.forName(className);
			result = type.getDeclaredField(fieldName);
			if (result != null) {
				result.setAccessible(true);
				cache.put(key, result);
			}
		}
		return result;
	}
}
