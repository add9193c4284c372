/*
 * Bundles the name editor's prefix, first, middle, last, suffix and full name values with one
 * change callback per field and an expand toggle.
 */
package app.contact

/**
 * The UI reads the current values from this object and reports every edit back through its
 * callbacks.
 */
data class ContactNameEditorViewModel(
    val isExpanded: Boolean,
    val namePrefix: String,
    val firstName: String,
    val middleName: String,
    val lastName: String,
    val nameSuffix: String,
    val fullName: String,
    val onNamePrefixChanged: (String) -> Unit,
    val onFirstNameChanged: (String) -> Unit,
    val onMiddleNameChanged: (String) -> Unit,
    val onLastNameChanged: (String) -> Unit,
    val onNameSuffixChanged: (String) -> Unit,
    val onFullNameChanged: (String) -> Unit,
    val onToggleExpanded: () -> Unit,
)
