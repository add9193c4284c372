/*
 * Shows the bank account number label, translated through the current LocalLocalizer with no
 * substitution arguments.
 */
package app.contact

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.LocalLocalizer

@Composable
fun BankAccountNumberLabelComposable() {
    Text(
        text = LocalLocalizer.current.translate("app.contact.bank_account_number", emptyMap()),
    )
}
