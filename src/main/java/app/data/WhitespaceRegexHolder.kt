/*
 * Holds one lazily compiled regex matching runs of whitespace.
 */
package app.data

internal object WhitespaceRegexHolder {
    val whitespaceRegex: Regex by lazy { Regex("\\s+") }
}
