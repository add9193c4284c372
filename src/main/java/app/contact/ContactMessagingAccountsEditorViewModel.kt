/*
 * Bundles the account rows being edited with callbacks that address each row by its list index.
 */
package app.contact

data class ContactMessagingAccountsEditorViewModel(
    val accounts: List<MessagingAccountEditorState> = emptyList(),
    val onAdd: () -> Unit,
    val onRemove: (Int) -> Unit,
    val onChangeType: (Int) -> Unit,
    val onChangeUsername: (Int, String) -> Unit,
)
