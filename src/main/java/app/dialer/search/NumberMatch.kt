package app.dialer.search

/**
 * IntRange is inclusive, so range.count() serves as the matched length in scoring.
 */
data class NumberMatch(
	// Phone number that was searched
	val text: String,

	// Region in the phone number that matched the search query
	val range: IntRange
)
