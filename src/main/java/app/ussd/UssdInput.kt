/*
 * Holds a string value and a sensitivity flag that defaults to false.
 */
package app.ussd

data class UssdInput(
    val value: String,
    val isSensitive: Boolean = false
)
