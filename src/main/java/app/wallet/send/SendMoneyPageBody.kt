/*
 * Renders one of three send-money screens inside the given padding, chosen from the status step:
 * wallet selection, then the amount form, then confirmation. Each screen reads from the same model
 * and is drawn only when config is non-null. User events are wrapped in small callback objects
 * that forward to the shared SendMoneyActions.
 */
package app.wallet.send

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import java.util.Currency
import wallet.SendMoneyActions

@Composable
fun SendMoneyPageBody(model: SendMoneyPageModel, actions: SendMoneyActions, padding: PaddingValues) {
    Box(Modifier.padding(padding)) {
        val config = model.config
        val status = model.status
        // Branches on the step's ordinal, so the declaration order of that enum decides which
        // screen each step shows; ordinals above 2 draw nothing.
        when (status.step.ordinal) {
            0 -> {
                // A single send-money option is picked right away
                if (config?.sendMoneyConfigs?.size == 1) {
                    // Keyed on config, the effect runs once per config value rather than on every
                    // recomposition, and the selection list is still drawn while it runs.
                    LaunchedEffect(config) {
                        actions.onPreferredWalletSelected(config.sendMoneyConfigs!!.first())
                    }
                }
                if (config != null) {
                    SendMoneyConfigSelection(config.sendMoneyConfigs, ConfigSelectedCallback(actions))
                }
            }
            1 -> {
                if (config != null) {
                    // A missing sendMoneyConfig is treated as requiring a reason.
                    SendMoneyForm(
                        config.theme,
                        status.isLoading,
                        status.amount,
                        status.isValid,
                        status.sendMoneyConfig?.isReasonRequired ?: true,
                        status.reason,
                        status.error,
                        AmountChangedCallback(actions),
                        ReasonChangedCallback(actions),
                        RecipientChangedCallback(actions),
                        ContactPickerRequestedCallback(actions),
                        ContinueRequestedCallback(actions)
                    )
                }
            }
            2 -> {
                if (config != null) {
                    // Falls back to the ETB currency when no account is loaded.
                    SendMoneyConfirmation(
                        config.theme,
                        status.amount,
                        model.account?.currency ?: Currency.getInstance("ETB"),
                        status.isSending,
                        status.error,
                        status.recipientName,
                        EditRequestedCallback(actions),
                        SendRequestedCallback(actions)
                    )
                }
            }
            else -> {}
        }
    }
}
