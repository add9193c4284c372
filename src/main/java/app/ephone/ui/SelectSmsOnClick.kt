/*
 * Click handler that reports SMS as the selected source to its callback.
 */
package app.ephone.ui

import app.permissions.SourceType

private class SelectSmsOnClick(
    private val onSmsSelected: (SourceType) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSmsSelected(SourceType.SMS)
    }
}
