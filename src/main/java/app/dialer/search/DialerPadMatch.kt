package app.dialer.search

sealed interface DialerPadMatch {

	/**
	 * The score counts matched characters, and both comparators put higher scores first.
	 */
	val score: Int
}
