package app.dialer.search

class CallLogMatchComparator : Comparator<TelsaRioCallLogMatch> {
	override fun compare(lhs: TelsaRioCallLogMatch, rhs: TelsaRioCallLogMatch): Int {
		// The swapped arguments sort higher scores first, and equal scores compare as zero.
		return compareValues(rhs.score, lhs.score)
	}
}
