package app.util.comparators

/**
 * Object used to sort objects by their [natural ordering] that implement [Comparable]
 *
 * [natural ordering]: https://docs.oracle.com/javase/8/docs/api/java/lang/Comparable.html#compareTo-T-
 */
internal object NaturalOrderComparator : Comparator<Comparable<Any>> {
  override fun compare(a: Comparable<Any>, b: Comparable<Any>) = a.compareTo(b)

  /**
   * Returns the reverse singleton rather than a wrapper, so reversing twice gives this object
   * back.
   */
  override fun reversed() = ReverseOrderComparator
}
