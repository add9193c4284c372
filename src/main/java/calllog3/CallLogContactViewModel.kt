/*
 * Holds a call log contact's id, display name and optional photo URL.
 */
package calllog3

internal data class CallLogContactViewModel(
    val id: String,
    val name: String,
    val photoURL: String?
)
