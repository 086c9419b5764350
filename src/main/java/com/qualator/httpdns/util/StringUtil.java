/*
 * Joins strings with the separator placed after every element, so join(",", [a, b]) gives "a,b,".
 */
package com.qualator.httpdns.util;

import java.util.List;

public class StringUtil {
	public static String join(String split, List<String> array) {
		StringBuilder sb = new StringBuilder();
		for (String v : array) {
			sb.append(v).append(split);
		}
		return sb.toString();
	}
}
