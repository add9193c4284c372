/*
 * Wraps one translated string; the empty companion can host companion extension functions.
 */
package app.localization.translation

data class Translation(
    val value: String
) {
    companion object
}
