package app.wallet.ui

import analytics.phonenumbers.SimSubscriptionsState
import app.ephone.wallet.core.domain.models.ChildWalletAccount
import app.ephone.wallet.core.domain.models.WalletAccount
import app.ephone.wallet.core.domain.models.WalletConfig
import app.ephone.wallet.core.state.WalletState
import app.ephone.wallet.core.state.WalletStatus
import app.telecom.sim.SimSubscription
import app.ui.common.StateListener
import garlador.SimSubscriptionSwitcherState
import optional.Empty
import optional.Loaded
import optional.Optional
import optional.toOptional
import walletaction.UssdInputState

/**
 * What the wallet screens show, built by WalletPagePresenter from the wallet, SIM and action
 * stores; the wallet's counterpart of the bank's AccountSummaryState.
 */
class WalletScreenState(
    val walletState: WalletState,
    simSubscriptionSwitcherState: SimSubscriptionSwitcherState,
    val simSubscriptionsState: SimSubscriptionsState,
    val airtimeDialogState: UssdInputState?
) : StateListener {

    val activeSimResult: Optional<SimSubscription> = simSubscriptionSwitcherState.selectedSubscription.let {
        // The fallback is used only when the switcher has no selected subscription.
        if (it.isEmpty()) simSubscriptionsState.subscriptionsOrEmpty().firstOrNull().toOptional() else it
    }

    val simOperatorId: String? = activeSimResult.getOrNull()?.operatorId

    /**
     * The wallets of the active SIM's operator; empty when there is no active SIM.
     */
    val wallets: List<WalletConfig> = when (activeSimResult) {
        is Empty -> listOf()
        is Loaded -> walletState.configurations.filter { it.operatorId == activeSimResult.value.operatorId }
    }

    // Without a matching active config id, prefer a wallet the state has an account for.
    val selectedWallet: WalletConfig? = when (val simResult = activeSimResult) {
        is Empty -> null
        is Loaded -> wallets.find { it.id == walletState.activeConfigId }
            ?: wallets.maxByOrNull { config -> walletState.hasAccountFor(config, simResult.value) }
    }

    val accountState: WalletStatus = walletState.status

    fun findWalletAccount(): WalletAccount? = if (accountState is WalletStatus.Home) {
        walletState.accounts.find { it.id == accountState.accountId }
    } else null

    /**
     * Falls back to the first child of the matching account when no child account is loaded.
     */
    val childAccount: ChildWalletAccount? = when (accountState) {
        is WalletStatus.Home -> accountState.currentChildWalletAccount.getOrNull()
            ?: findWalletAccount()?.children?.values?.firstOrNull()
        else -> null
    }
}
