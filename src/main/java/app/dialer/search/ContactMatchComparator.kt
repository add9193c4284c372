/*
 * Sorts contact matches by descending score, so the best matches come first.
 */
package app.dialer.search

class ContactMatchComparator : Comparator<DialerPadContactMatch> {
	override fun compare(lhs: DialerPadContactMatch, rhs: DialerPadContactMatch): Int {
		return compareValues(rhs.score, lhs.score)
	}
}
