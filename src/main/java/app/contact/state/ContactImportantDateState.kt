package app.contact.state

import app.cache2.EventDate
import app.contacts.ImportantDateType

/**
 * One important date row of the contact form: its type and the chosen day.
 */
data class ContactImportantDateState(
    val type: ImportantDateType,
    val eventDate: EventDate,
)
