/*
 * Names the screens and items of the calling UI as one sealed set, and label() turns each of them
 * into a fixed string.
 */
package telephony

sealed interface CallScreenItem {
    /**
     * This when is an expression over a sealed type, so adding a variant stops compilation until
     * it gets a label. The labels are literals, and several differ from their type names; for
     * example, DialerPad does not yield "DialerPad".
     */
    fun label(): String = when (this) {
        is DialerPad -> "TelsaRio"
        is SearchCallLogHistory -> "SearchCallLogHistory"
        is Other -> "Other($name)"
        is EndedCall -> "EndedCall"
        is ContactUsPage -> "ContactUsPage"
        is CallMeBackRequestNotification -> "RenmeLixRequestNotification"
        is NonContactAction -> "NonContactAction"
        is Unknown -> "Unknown"
        is SmsMessagePage -> "SmsMessagePage"
        is CallLogListItem -> "CallLogListItem"
        is SearchCallLogMatch -> "SearchCallLogMatch"
        is ContactAction -> "ContactAction"
        is SmsInTextEntity -> "SmsInTextEntity"
        is CallMeBackRequest -> "RenmeLixRequest"
        is Ussd -> "Ussd"
        is Dial -> "Dial"
    }

    object DialerPad : CallScreenItem
    object SearchCallLogHistory : CallScreenItem
    object CallLogListItem : CallScreenItem
    object SearchCallLogMatch : CallScreenItem
    object NonContactAction : CallScreenItem
    object EndedCall : CallScreenItem
    object ContactAction : CallScreenItem
    object SmsMessagePage : CallScreenItem
    object SmsInTextEntity : CallScreenItem
    object ContactUsPage : CallScreenItem
    object CallMeBackRequest : CallScreenItem
    object CallMeBackRequestNotification : CallScreenItem
    object Ussd : CallScreenItem
    object Dial : CallScreenItem

    /**
     * Other stands for items outside the fixed set, and its label embeds the name, so Other("X")
     * gives "Other(X)".
     */
    data class Other(
        val name: String,
    ) : CallScreenItem

    object Unknown : CallScreenItem
}
