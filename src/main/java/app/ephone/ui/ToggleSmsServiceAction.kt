/*
 * Click handler that asks the callback to set SMS to the opposite of its current value without
 * writing the state itself; for example, smsEnabled true sends false.
 */
package app.ephone.ui

import androidx.compose.runtime.State
import app.permissions.SourceType

private class ToggleSmsServiceAction(
    private val onSmsToggle: (Boolean, SourceType) -> Unit,
    private val smsEnabled: State<Boolean>
) : () -> Unit {
    override fun invoke() {
        onSmsToggle(!smsEnabled.value, SourceType.SMS)
    }
}
