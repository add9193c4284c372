/*
 * Carries the company name, job title and an opened flag, plus callbacks for editing, removing and
 * opening.
 */
package app.contact

data class ContactWorkInfoEditorViewModel(
    val companyName: String,
    val jobTitle: String,
    val isOpened: Boolean,
    val onCompanyNameChanged: (String) -> Unit,
    val onJobNameChanged: (String) -> Unit,
    val onRemove: () -> Unit,
    val onOpen: () -> Unit,
)
