/*
 * Immutable contact details for a call log row; photoURL may be null.
 */
package calllog

data class CallLogContactViewModel(
    val id: String,
    val name: String,
    val photoURL: String?
)
