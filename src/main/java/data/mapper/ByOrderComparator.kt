/*
 * Orders values by their OrderedEntry order; any value that is not an OrderedEntry makes the cast
 * throw ClassCastException.
 */
package data.mapper

import model.OrderedEntry

class ByOrderComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as OrderedEntry).order, (o2 as OrderedEntry).order)
    }
}
