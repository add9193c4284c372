package bank.validation

/**
 * Finds the parts of a message text that can be acted on (a number to call, a code to copy, a
 * link to open ...). Results are the matched texts, in the order they occur.
 */
interface MessageTextMatcher {
    fun find(text: String): List<String>
}
