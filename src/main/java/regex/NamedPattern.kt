package regex

import java.util.regex.Pattern

/**
 * A compiled regular expression whose groups may be named, as in `(?<phone>[0-9]+)`.
 */
class NamedPattern private constructor(val pattern: Pattern) {

    /**
     * Compiles [regex] with the java.util.regex [flags]; throws PatternSyntaxException for an
     * invalid expression.
     */
    constructor(regex: String, flags: Int) : this(Pattern.compile(regex, flags))

    fun matcher(input: CharSequence): NamedMatcher = NamedMatcher(this, input)

    /**
     * The names of the named groups, in the order they open in the expression.
     */
    fun groupNames(): List<String> =
        Regex("\\(\\?<([a-zA-Z][a-zA-Z0-9]*)>").findAll(pattern.pattern()).map { it.groupValues[1] }.toList()

    companion object {
        /**
         * Throws PatternSyntaxException for an invalid expression.
         */
        fun compile(regex: String): NamedPattern = NamedPattern(Pattern.compile(regex))
    }
}
