package regex

import java.util.regex.Pattern

/**
 * A compiled regular expression whose groups may be named, as in `(?<phone>[0-9]+)`.
 */
class NamedPattern private constructor(val pattern: Pattern) {

<<<<<<< HEAD
    /**
     * Compiles [regex] with the java.util.regex [flags]; throws PatternSyntaxException for an
     * invalid expression.
     */
=======
>>>>>>> p06b
    constructor(regex: String, flags: Int) : this(Pattern.compile(regex, flags))

    fun matcher(input: CharSequence): NamedMatcher = NamedMatcher(this, input)

    /**
<<<<<<< HEAD
     * The names of the named groups, in the order they open in the expression.
=======
     * The names of the pattern's named groups, in the order they open.
>>>>>>> p06b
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
