/*
 * Orders pairs by their Int second value, highest first: (b,7) sorts before (a,3).
 */
package airtime

class PriorityComparator : Comparator<Pair<*, Int>> {
    override fun compare(o1: Pair<*, Int>, o2: Pair<*, Int>): Int {
        return compareValues(o2.second, o1.second)
    }
}
