/*
 * Holds the whole call recordings page state as one immutable value: list loading and failure, the
 * recordings shown, search mode with its query, and a deleting flag, with two preset states in the
 * companion.
 */
package app.calls

import app.ui.common.StateListener

data class CallRecordingsPageUIModel(
    // List params
    val isLoading: Boolean,
    val loadFailure: String?,
    val callRecordings: List<CallRecording>,

    // Search params
    val isSearchMode: Boolean,
    val searchQuery: String,

    // To display deletion screen params
    val isDeleting: Boolean
) : StateListener {

    companion object {
        /**
         * Starts loading, with an empty list, no failure, and neither search nor deletion active.
         */
        val initialState =
            CallRecordingsPageUIModel(
                isLoading = true,
                loadFailure = null,
                callRecordings = emptyList(),
                isSearchMode = false,
                searchQuery = "",
                isDeleting = false
            )

        /**
         * Also loading with no failure, but already lists two recordings with empty file paths:
         * one Inactive, and one Active at position 53 of 100 and paused.
         */
        val loadingState =
            CallRecordingsPageUIModel(
                isLoading = true,
                loadFailure = null,
                callRecordings = listOf(
                    CallRecording.Inactive("1", "Dana Field", null, "Incoming", "Jun 22,2017", "5 Mins", ""),
                    CallRecording.Active("2", "Dana Field", null, "Incoming", "Jun 22,2017", "5 Mins", "", 100, 53, true)
                ),
                isSearchMode = false,
                searchQuery = "",
                isDeleting = false
            )
    }
}
