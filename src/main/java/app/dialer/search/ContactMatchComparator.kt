package app.dialer.search

class ContactMatchComparator : Comparator<TelsaRioContactMatch> {
	override fun compare(lhs: TelsaRioContactMatch, rhs: TelsaRioContactMatch): Int {
		// The swapped arguments sort higher scores first, and equal scores compare as zero.
		return compareValues(rhs.score, lhs.score)
	}
}
