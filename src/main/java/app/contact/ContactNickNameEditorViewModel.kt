/*
 * Carries one nickname's text, plus callbacks for edits and removal, into
 * ContactNickNameEditorView.
 */
package app.contact

data class ContactNickNameEditorViewModel(
  val nickName: String,
  val onNickNameChanged: (String) -> Unit,
  val onNickNameRemove: () -> Unit
)
