package richtext

/**
 * A part of a body found by one matcher: start is its index in the body and text the characters
 * it covers there; value is the part as a segment keeps it.
 */
sealed class TextMatch {
    abstract val start: Int
    abstract val text: String

    data class Phone(override val start: Int, override val text: String, val value: String) : TextMatch()
    data class Email(override val start: Int, override val text: String, val value: String) : TextMatch()
    data class Url(override val start: Int, override val text: String, val value: String) : TextMatch()
    data class Code(override val start: Int, override val text: String, val value: String) : TextMatch()
    data class Date(override val start: Int, override val text: String, val value: String) : TextMatch()
    data class Amount(override val start: Int, override val text: String, val amount: String, val currency: String) : TextMatch()
}
