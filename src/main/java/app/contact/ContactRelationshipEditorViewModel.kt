/*
 * Holds one relationship row's name text, type label and a list of matching contacts, empty by
 * default.
 */
package app.contact

data class ContactRelationshipEditorViewModel(
    val contactName: String,
    val type: String,
    val matchingContacts: List<Any> = emptyList(),
)
