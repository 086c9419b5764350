// Stand-in for Android's hidden com.android.internal.util.Predicate, which android-all 15 lacks;
// Fresco 0.14.0 loads it at run time and the app's files import it.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
