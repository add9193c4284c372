/*
 * Sorts call log matches by descending score, so the highest comes first.
 */
package app.dialer.search

class CallLogMatchComparator : Comparator<DialerPadCallLogMatch> {
	override fun compare(lhs: DialerPadCallLogMatch, rhs: DialerPadCallLogMatch): Int {
		return compareValues(rhs.score, lhs.score)
	}
}
