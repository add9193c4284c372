/*
 * Carries the phones shown by PhonesEditor and callbacks that take an entry's index into that
 * list; toString labels its output ContactPhonesEditorViewModel.
 */
package app.contact

data class ContactPhonesEditorModel(
    val phones: List<PhoneViewModel>,
    val onAddPhone: () -> Unit,
    val onRemovePhone: (Int) -> Unit,
    val onPhoneTypeChange: (Int) -> Unit,
    val onPhoneChange: (Int, String) -> Unit
) {
    override fun toString(): String =
        "ContactPhonesEditorViewModel(phones=$phones, onAddPhone=$onAddPhone, onRemovePhone=$onRemovePhone, onPhoneTypeChange=$onPhoneTypeChange, onPhoneChange=$onPhoneChange)"
}
