package regex

import java.util.regex.Matcher

/**
 * Matches one input against a NamedPattern and reads its groups by name.
 */
class NamedMatcher(private val pattern: NamedPattern, input: CharSequence) {

    private val matcher: Matcher = pattern.pattern.matcher(input)

    fun find(): Boolean = matcher.find()

    fun matches(): Boolean = matcher.matches()

    /**
     * The text the named group captured in the last match, or null if it took no part. A name the
     * pattern doesn't define throws IndexOutOfBoundsException.
     */
    fun group(name: String): String? =
        matcher.group(pattern.compiledName(name))
}
