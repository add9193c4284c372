/*
 * Models the search bar's state: no matches, idle, or a positioned result with navigation
 * callbacks.
 */
package app.sms.chat

sealed class SearchState {
    object NoResult : SearchState()
    object IdleSearch : SearchState()
    /**
     * current is compared against 1 and totalMatchCount to enable the previous and next buttons.
     */
    data class Result(val totalMatchCount: Int, val current: Int, val onNext: () -> Unit, val onPrev: () -> Unit) : SearchState()
}
