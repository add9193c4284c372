/*
 * Shows a success toast reporting a clipboard copy when invoked.
 */
package app.ephone.payment

import app.ui.common.ShowSuccessToastEffect

object CopyToClipboardAction : () -> Unit {
    override fun invoke() {
        ShowSuccessToastEffect("Copied to clipboard", true, true).show()
    }
}
