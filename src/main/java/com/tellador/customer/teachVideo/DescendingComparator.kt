/*
 * Sorts ViewHolderCheck elements by visibleRatio with the largest first, because the arguments are
 * swapped. Any other element type makes the cast throw.
 */
package com.tellador.customer.teachVideo

private class DescendingComparator<T>: Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as LessonListPlayAdapterHelper.ViewHolderCheck).visibleRatio,(o1 as LessonListPlayAdapterHelper.ViewHolderCheck).visibleRatio)
    }
}
