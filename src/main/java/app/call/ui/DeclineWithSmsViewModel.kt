/*
 * Immutable list of preset texts shown in the decline sheet.
 */
package app.call.ui

data class DeclineWithSmsViewModel(
    val declineMessages: List<String>,
)
