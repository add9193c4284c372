/*
 * Messages to show, plus the current and initial list positions to focus.
 */
package app.sms.messagelist

data class SmsMessageListViewModel(
    val items: List<SmsMessageItemViewModel>,
    val focusItem: Int,
    val initialFocusItem: Int
)
