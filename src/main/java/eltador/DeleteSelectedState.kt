/*
 * Carries the delete-selected progress flag for the call log page, which is false until set.
 */
package eltador

data class DeleteSelectedState(
    val isDeleting: Boolean = false
)
