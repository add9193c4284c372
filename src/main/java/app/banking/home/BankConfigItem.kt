package app.banking.home

import androidx.compose.runtime.Composable
import app.ephone.banking.core.domain.models.BankConfig

/**
 * A bank of the config grid: its card without an account, so no balance is shown. A tap reports the
 * config with false.
 */
@Composable
fun BankConfigItem(
    bankConfig: BankConfig,
    onConfigChanged: (BankConfig, Boolean) -> Unit,
) {
    BankCard(
        bankConfig = bankConfig,
        bankAccount = null,
        onClick = ConfirmBankAction(onConfigChanged, bankConfig)
    )
}
