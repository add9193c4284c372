/*
 * Holds important-date rows plus callbacks; the remove and change callbacks take the row index.
 */
package app.contact

data class ContactImportantDatesEditorViewModel(
    val dates: List<ContactImportantDateViewModel>,
    val onAdd: () -> Unit,
    val onRemove: (Int) -> Unit,
    val onRequestChangeType: (Int) -> Unit,
    val onRequestChangeDate: (Int) -> Unit,
)
