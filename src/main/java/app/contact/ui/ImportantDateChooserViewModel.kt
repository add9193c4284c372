/*
 * Holds the date, its index, and cancel and done callbacks.
 */
package app.contact.ui

import app.cache2.EventDate

data class ImportantDateChooserViewModel(
    val forIndex: Int,
    val date: EventDate,
    val onCancel: () -> Unit,
    val onDone: (date: EventDate, index: Int) -> Unit,
)
