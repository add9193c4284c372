package app.invites

class ContactNamesSummary(private val state: InviteFriendUiModel) : () -> String {
    /**
     * For example, seven contacts give "A,B,C,D,E ..." with no space after commas.
     */
    override fun invoke(): String {
        // At most five names are listed; the rest is shortened to " ..."
        return state.selectedContacts.take(5).joinToString(separator = ",", transform = PairFirstSelector) +
            (if (state.selectedContacts.size > 5) " ..." else "")
    }
}
