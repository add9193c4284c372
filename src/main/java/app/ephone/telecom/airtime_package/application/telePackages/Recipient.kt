package app.ephone.telecom.airtime_package.application.telePackages

sealed class Recipient {
    object NoRecipient : Recipient()
    /**
     * Every field has a default, so Other() can be created before a number or contact is picked.
     */
    data class OtherRecipient(
        val number: String = "",
        val contactName: String? = null,
        val profileImageURL: String? = null,
        val isSelecting: Boolean = false
    ) : Recipient() {
        // The page turns contact selection on and off on the recipient it holds.
        fun copyWithSelecting(isSelecting: Boolean) = copy(isSelecting = isSelecting)
    }
}
