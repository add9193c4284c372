/*
 * Maps dialer digits 2 to 9 to regex character classes of their letters; 0 and 1 have no entry.
 */
package app.dialer.search

object KeypadLetters {

	val keypadLetters: Map<Char, String> = mapOf(
		'2' to "[abc]",
		'3' to "[def]",
		'4' to "[ghi]",
		'5' to "[jkl]",
		'6' to "[mno]",
		'7' to "[pqrs]",
		'8' to "[tuv]",
		'9' to "[wxyz]"
	)
}
