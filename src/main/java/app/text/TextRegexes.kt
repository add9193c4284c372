package app.text

/**
 * Patterns shared by the text searches.
 */
object TextRegexes {
    /** Splits a name into its words: one or more whitespace characters. */
    val wordSeparator: Regex = Regex("\\s+")
}
