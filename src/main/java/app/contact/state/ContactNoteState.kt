/*
 * Holds a contact's note text and whether its section is open.
 */
package app.contact.state

data class ContactNoteState(
	val note: String = "",
	val isOpened: Boolean = false,
)
