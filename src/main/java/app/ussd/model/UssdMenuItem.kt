/*
 * One menu entry with a tag, an id and a value that may be null.
 */
package app.ussd.model

data class UssdMenuItem(
    val tag: String,
    val id: String,
    val value: String?,
)
