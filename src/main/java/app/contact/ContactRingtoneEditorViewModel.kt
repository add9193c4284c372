/*
 * Holds an optional ringtone name and a tap callback; the shorter constructor leaves the name
 * null.
 */
package app.contact

data class ContactRingtoneEditorViewModel(
    val ringtoneName: String?,
    val onChangeRingtoneRequest: Function0<Unit>
) {
    constructor(onChangeRingtoneRequest: Function0<Unit>) : this(null, onChangeRingtoneRequest)
}
