/*
 * Holds the email rows plus add, remove, type-change and text-change callbacks keyed by row index.
 */
package app.contact

data class ContactEmailsEditorViewModel(
    val emails:List<EmailEditorViewModel>,
    val onAdd:()->Unit,
    val onRemove:(Int)->Unit,
    val onChangeType:(Int)->Unit,
    val onChangeEmail: (Int, String) -> Unit
)
