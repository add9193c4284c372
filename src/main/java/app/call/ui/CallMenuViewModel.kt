/*
 * Immutable flags that CallMenu reads to decide which entries appear.
 */
package app.call.ui

data class CallMenuViewModel(
    val canAddCall: Boolean,
    val isSavedContact: Boolean,
    val isConferenceCall: Boolean,
)
