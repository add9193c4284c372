package regex

import java.util.regex.Pattern

/**
 * A compiled regular expression whose groups may be named, as in `(?<phone>[0-9]+)`.
 */
class NamedPattern private constructor(val pattern: Pattern) {

    companion object {
        /**
         * Throws PatternSyntaxException for an invalid expression.
         */
        fun compile(regex: String): NamedPattern = NamedPattern(Pattern.compile(regex))
    }
}
