/*
 * An immutable snapshot of the phonetic editor: the expanded flag, four name strings, and the
 * callbacks it invokes on edits and toggling.
 */
package app.contact

data class ContactPhoneticNameEditorViewModel(
    val isExpanded: Boolean,
    val firstName: String,
    val middleName: String,
    val lastName: String,
    val fullName: String ,
    val onFirstNameChanged: (String) -> Unit,
    val onMiddleNameChanged: (String) -> Unit,
    val onLastNameChanged: (String) -> Unit,
    val onFullNameChanged: (String) -> Unit,
    val onToggleExpanded: () -> Unit
)
