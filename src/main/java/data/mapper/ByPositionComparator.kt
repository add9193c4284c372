/*
 * Orders values by OrderedEntry order, the same comparison ByOrderComparator makes, so a value
 * that is not an OrderedEntry throws on the cast.
 */
package data.mapper

import model.OrderedEntry

class ByPositionComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as OrderedEntry).order, (o2 as OrderedEntry).order)
    }
}
