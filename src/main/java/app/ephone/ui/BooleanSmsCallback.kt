/*
 * Adapts a one-argument Boolean callback into the two-argument form by passing SourceType.SMS with
 * each value.
 */
package app.ephone.ui

import app.permissions.SourceType

private class BooleanSmsCallback(
    private val callback: (Boolean, SourceType) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        callback(value, SourceType.SMS)
    }
}
