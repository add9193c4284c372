package richtext

/**
 * One run of a message body: plain text, or a part that can be acted on. text is what is shown
 * and what an action is given.
 */
sealed class TextSegment {
    abstract val text: String

    data class Plain(override val text: String) : TextSegment()
    data class Phone(override val text: String) : TextSegment()
    data class Email(override val text: String) : TextSegment()
    data class Url(override val text: String) : TextSegment()
    data class Code(override val text: String) : TextSegment()
    data class Date(override val text: String) : TextSegment()

    /**
     * Shown as the amount followed by its currency, such as "1,500 ETB".
     */
    data class Amount(val amount: String, val currency: String) : TextSegment() {
        override val text: String
            get() = "$amount $currency"
    }
}
