/*
 * Static helpers that treat a null collection like an empty one and find the first list position
 * matching a predicate.
 */
package com.tellador.customer.util;

import androidx.arch.core.util.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {
    /**
     * Walks in iteration order and returns the position of the first element where test gives
     * true, else -1; e.g. [3, 8, 5] with x > 4 gives 1.
     */
    public static <T> int indexOfFirst(List<T> list, Function<T, Boolean> test) {
        int index = 0;
        for (T t : list) {
            if (test.apply(t)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public static <E> boolean isEmptyCollection(Collection<E> list) {
        return list == null || list.isEmpty();
    }

    public static <E> boolean isNotEmptyCollection(Collection<E> list) {
        return list != null && !list.isEmpty();
    }

    public static <T> List<T> nullToEmptyList(List<T> list) {
        return list == null ? new ArrayList<>() : list;
    }
}
