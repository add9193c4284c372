/*
 * Immutable value holding one flag, isDeleting, carried inside ContactDetailState's optional
 * deleteState.
 */
package app.contacts3

data class ContactDeleteState(val isDeleting: Boolean)
