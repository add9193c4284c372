/*
 * Carries one call log entry for a search result: contact and number details, optional name and
 * phone matches, and call and open callbacks.
 */
package app.calllog4

import app.calllog.model.CallLogType
import app.search.results.SearchMatch

data class CallLogSearchMatchViewModel(
    val id: String,
    val profileURI: String?,
    val contactId: String?,
    val contactName: String?,
    val phoneNumber: String,
    val type: CallLogType,
    val dateTime: String,
    val contactNameMatch: SearchMatch?,
    val phoneMatch: SearchMatch?,
    val onMakeCall: () -> Unit,
    val onClick: () -> Unit
)
