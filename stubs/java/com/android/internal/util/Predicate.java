// Stand-in for the Android host's hidden com.android.internal.util.Predicate, which Fresco 1.3.0
// names and Robolectric's android-all 15 jar no longer holds. On a device the framework's own
// class is found first.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
