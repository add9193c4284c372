/*
 * Holds a conference call's id, its child calls and its active and expanded flags. A typealias
 * gives this class the second name that showCallItem matches on.
 */
package app.call.profile

data class ConferenceCallProfileViewModel(
    override val callId: String,
    val childCalls: List<ChildCallViewModel>,
    val isActive: Boolean,
    val isExpanded: Boolean
) : CallModel {
    data class ChildCallViewModel(
        val callId: String,
        val imageUrl: String?,
        val label: String,
        val startedOn: Long,
        val canSplitCall: Boolean = true
    )
}

typealias NewConferenceCallProfileViewModel = ConferenceCallProfileViewModel
