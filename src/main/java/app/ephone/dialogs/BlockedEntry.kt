/*
 * Represents a blocked number, either linked to a matched contact or bare.
 */
package app.ephone.dialogs

sealed interface BlockedEntry {
    data class Contact(val contact: app.contacts.Contact, val number: String) : BlockedEntry

    data class Number(val number: String) : BlockedEntry
}
