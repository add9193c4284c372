package app.dialer.search

import app.contacts.Contact
import optional.Empty
import optional.Loaded
import optional.Optional

data class DialerPadContactMatch(
	val contact: Contact,
	val nameMatch: Optional<AlphabetMatch>,
	val phoneNumberMatches: List<NumberMatch>
) : DialerPadMatch {

	override val score: Int = run {
		val nameScore = when (nameMatch) {
			is Loaded -> nameMatch.value.ranges.sumOf { it.count() }
			Empty -> 0
		}

		// Every matching number adds its length, so contacts with several matching numbers rank
		// higher.
		val numberScore = phoneNumberMatches.sumOf {
			it.range.count()
		}

		nameScore + numberScore
	}
}
