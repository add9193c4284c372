package app.data

/**
 * Matches runs of one or more whitespace characters. It is built on first access.
 */
private object WhitespaceRegexHolder {
    val whitespaceRegex: Regex by lazy { Regex("\\s+") }
}
