/*
 * Pairs a type label with an event date and a considerYear flag that defaults to false.
 */
package app.contact

import app.cache2.EventDate

data class ContactImportantDateViewModel(
    val type: String,
    val eventDate: EventDate,
    val considerYear: Boolean = false
)
