package app.dialer.search

import app.calllog.model.CallLogEntry
import optional.Empty
import optional.Loaded
import optional.Optional

data class DialerPadCallLogMatch(
	val callLog: CallLogEntry,
	val nameMatch: Optional<AlphabetMatch>,
	val phoneNumberMatch: Optional<NumberMatch>
) : DialerPadMatch {

	/**
	 * Counts matched characters once at construction. For example, name ranges 0..2 and 4..5 plus
	 * number range 3..6 give 3+2+4=9.
	 */
	override val score: Int = run {
		val nameScore = when (nameMatch) {
			is Loaded -> nameMatch.value.ranges.sumOf { it.count() }
			Empty -> 0
		}

		val numberScore = when (phoneNumberMatch) {
			is Loaded -> phoneNumberMatch.value.range.count()
			Empty -> 0
		}

		nameScore + numberScore
	}
}
