package app.ussd

/**
 * Wraps a string map; the empty companion can receive extension functions.
 */
@JvmInline
value class UssdInputs(
    val value: Map<String, String>

){
    operator fun get(tag: String): String? = value[tag]

    companion object
}
