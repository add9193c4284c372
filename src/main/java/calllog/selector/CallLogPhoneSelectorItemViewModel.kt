package calllog.selector

import app.calllog.model.CallLogType
import app.search.results.SearchMatch

/**
 * Null contactName and profileURI make ItemView fall back to the phone number for avatar text.
 */
data class CallLogPhoneSelectorItemViewModel(
    val id: String,
    val profileURI: String?,
    val contactName: String?,
    val phoneNumber: String,
    val type: CallLogType,
    val dateTime: String,
    val contactNameMatch: SearchMatch?,
    val phoneMatch: SearchMatch?,
    val onClick: () -> Unit,
)
