package app.util.comparators

/**
 * Object used to sort objects by their [natural ordering] that implement [Comparable] in reverse.
 *
 * [natural ordering]: https://docs.oracle.com/javase/8/docs/api/java/lang/Comparable.html#compareTo-T-
 */
internal object ReverseOrderComparator : Comparator<Comparable<Any>> {
  /**
   * Arguments are swapped, so larger values sort first, e.g. 3 before 1.
   */
  override fun compare(a: Comparable<Any>, b: Comparable<Any>) = b.compareTo(a)

  override fun reversed() = NaturalOrderComparator
}
