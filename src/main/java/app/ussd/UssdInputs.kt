package app.ussd

/**
 * Wraps a string map; the empty companion can receive extension functions.
 */
@JvmInline
value class UssdInputs(
    val value: Map<String, String>

){
    operator fun get(tag: String): String? = value[tag]

    // The input form's callers read the submitted values under this name.
    val inputs: Map<String, String> get() = value

    fun formatInputs(): String = formatInputs(value)

    companion object {
        // For toString of commands and states: the keys stay readable, the values (PINs, account numbers) are
        // masked like Interaction.maskedValue.
        fun formatInputs(inputs: Map<String, String>): String =
            inputs.entries.joinToString(", ", "{", "}") { "${it.key}=${it.value.replace("\\w".toRegex(), "*")}" }
    }
}
