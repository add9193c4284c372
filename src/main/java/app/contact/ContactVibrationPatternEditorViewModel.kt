/*
 * Holds the shown vibration pattern name, null by default, and a change-request callback.
 */
package app.contact

data class ContactVibrationPatternEditorViewModel(
    val vibrationPatternName: String? = null,
    val onChangeVibrationPatternRequest: () -> Unit
)
