/*
 * Composable that renders a bank entry as just its name text.
 */
package app.banking.addcontact

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ephone.banking.core.domain.models.BankConfig

@Composable
fun BankDropdownItem(bank: BankConfig) {
    Text(text = bank.name)
}
