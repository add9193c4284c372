package regex

import java.util.regex.Pattern

/**
 * A compiled regular expression whose groups may be named, as in `(?<phone>[0-9]+)`. Names may hold
 * underscores, as the server's USSD matchers write them (`(?<Account_Name>.+)`), which
 * java.util.regex refuses: each named group is compiled under a plain name of its own (its place).
 */
class NamedPattern private constructor(val pattern: Pattern, private val names: List<String>) {

    /**
     * Compiles [regex] with the java.util.regex [flags]; throws PatternSyntaxException for an
     * invalid expression.
     */
    constructor(regex: String, flags: Int) : this(Pattern.compile(plainNames(regex), flags), namesOf(regex))

    fun matcher(input: CharSequence): NamedMatcher = NamedMatcher(this, input)

    /**
     * The names of the named groups, in the order they open in the expression.
     */
    fun groupNames(): List<String> = names

    /**
     * The name [name]'s group is compiled under; throws IndexOutOfBoundsException for a name the
     * expression doesn't define.
     */
    fun compiledName(name: String): String =
        names.indexOf(name).takeIf { it >= 0 }?.let { "g$it" }
            ?: throw IndexOutOfBoundsException("No group with name <$name>")

    companion object {
        private val namedGroup = Regex("\\(\\?<([a-zA-Z][a-zA-Z0-9_]*)>")

        private fun namesOf(regex: String): List<String> =
            namedGroup.findAll(regex).map { it.groupValues[1] }.distinct().toList()

        private fun plainNames(regex: String): String {
            val names = namesOf(regex)
            return namedGroup.replace(regex) { "(?<g${names.indexOf(it.groupValues[1])}>" }
        }

        /**
         * Throws PatternSyntaxException for an invalid expression.
         */
        fun compile(regex: String): NamedPattern = NamedPattern(regex, 0)
    }
}
