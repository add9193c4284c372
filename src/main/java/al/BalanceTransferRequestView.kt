package al

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

/**
 * The balance-transfer request dialog over the main screen. Shown while the store holds a transfer
 * (a non-null model): the number, the amount field with its error, the SIM to send from, and send.
 * While the transfer runs the field and send are disabled and a progress bar shows.
 */
@Composable
fun BalanceTransferRequestView(viewModel: BalanceTransferRequestViewModel?) {
    if (viewModel == null) return
    AlertDialog(
        onDismissRequest = viewModel.onDismissed,
        title = { Text(viewModel.forNumber) },
        text = {
            Column {
                OutlinedTextField(
                    value = viewModel.amount,
                    onValueChange = viewModel.onAmountChanged,
                    label = BalanceTransferComposables.enterAmountText,
                    isError = viewModel.amountError != null,
                    enabled = !viewModel.isTransferring,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    modifier = Modifier.fillMaxWidth(),
                )
                viewModel.amountError?.let { Text(it, color = MaterialTheme.colors.error) }
                BalanceTransferComposables.bankAccountPicker()
                if (viewModel.isTransferring) {
                    LinearProgressIndicator(Modifier.fillMaxWidth())
                }
            }
        },
        confirmButton = {
            TextButton(
                onClick = viewModel.onSend,
                enabled = !viewModel.isTransferring,
                content = BalanceTransferComposables.sendMoneyLabel,
            )
        },
    )
}
