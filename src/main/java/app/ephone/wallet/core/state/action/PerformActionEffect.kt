/*
 * Runs a wallet action for the account carried by a PerformActionStarted event and reports the
 * outcome through the callback. It stops early with a Cancelled failure when the account has no
 * PIN or no SIM subscription is selected. Otherwise it calls the wallet service and maps the
 * returned Result to a failure or success event.
 */
package app.ephone.wallet.core.state.action

import app.ephone.wallet.core.domain.models.WalletAction
import app.ephone.wallet.core.domain.models.WalletConfig
import optional.Optional
import result.Result
import app.wallet.result.WalletError

/**
 * Emits exactly one failed or successful event.
 */
suspend fun PerformActionEffect(
    data: WalletActionEvents,
    callback: (WalletActionEvents) -> Unit,
    context: WalletActionEffects,
    info: WalletConfig,
    action: WalletAction.Action,
    inputs: Optional<Map<String, String>>,
) {
    // The cast throws unless data is a PerformActionStarted event, so callers must pass only that
    // event.
    val currentAction = (data as WalletActionEvents.PerformActionStarted)

    val pin = currentAction.currentInUseAccount.pin
    if (pin == null) {
        callback(WalletActionEvents.PerformActionFailed(WalletError.Cancelled))
        return
    }

    // Nothing to do without a selected SIM
    val currentlySelectedSim = context.simSubscriptionSwitcherStore.currentSubscription.getOrNull() ?: run {
        callback(WalletActionEvents.PerformActionFailed(WalletError.Cancelled))
        return
    }

    val result = context.walletService.executeAction(
        pin = pin,
        action = action,
        inputs = inputs.getOrNull() ?: mapOf(),
        simSubscription = context.simSubscriptionSwitcherStore.currentSubscription,
    )

    // On success, the first child entry of the account supplies the account number and currency,
    // so an account with no children throws here. An amount input of "12.5" becomes 12.5f, and a
    // missing or unparsable one becomes 0f.
    when (result) {
        is Result.Failure -> callback(WalletActionEvents.PerformActionFailed(result.error))
        is Result.Success -> callback(
            WalletActionEvents.PerformActionSuccessful(
                result = result.value,
                action = action,
                walletAccountId = currentAction.currentInUseAccount.id,
                walletAccountNumber = currentAction.currentInUseAccount.children.keys.first(),
                currencyCode = currentAction.currentInUseAccount.children.values.first().currency.currencyCode,
                walletName = info.name,
                amount = inputs.getOrNull()?.get("amount")?.toFloatOrNull() ?: 0f,
            ),
        )
    }
}
