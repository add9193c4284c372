/*
 * Holds one messaging account being edited: its type label and username, both empty by default.
 */
package app.contact

data class MessagingAccountEditorState(
    val type: String = "",
    val username: String = "",
) {
    override fun toString(): String =
        "ContactMessagingAccountEditorViewModel(type=$type, username=$username)"
}
