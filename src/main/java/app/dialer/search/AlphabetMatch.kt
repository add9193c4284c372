package app.dialer.search

/**
 * Each range indexes into one word of text, not into the whole string.
 */
data class AlphabetMatch(
	// Name that was searched
	val text: String,

	// List of matched regions in the name
	val ranges: List<IntRange>
)
