package wallet.presentation

import app.airtime.ui.BuyAirtimePageModel
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ui.common.ModelPresenter
import app.ui.common.StateListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.wallet.analytics.WalletSettingsStore
import viewmodel.WalletBuyAirtimeState
import viewmodel.WalletBuyAirtimeViewModel

class BuyAirtimePagePresenter(
    val walletStore: WalletSettingsStore,
    val airtimeStore: WalletBuyAirtimeViewModel,
    val simSubscriptionSwitcherStore: SimSubscriptionSwitcherStore
): ModelPresenter.ModelSource<BuyAirtimePageModel>  {

    /**
     * Throws ClassCastException if currentState is not a WalletBuyAirtimeState. This snapshot
     * always reports isAirtimeForSelfSupported = true without looking for an operator config; only the flow computes
     * it.
     */
    override fun getModel(): BuyAirtimePageModel = (airtimeStore.currentState as WalletBuyAirtimeState).run {
        BuyAirtimePageModel(
            config = config.value,
            selectedAirtimeConfig = selectedAirtimeConfig.value,
            amount = amount,
            selfPhoneNumber = selfPhoneNumber,
            othersPhoneNumber = otherPhoneNumber,
            selfError = selfSendFailure,
            othersError = othersSendFailure,
            isBuying = isBuying,
            isInPhoneSelectionMode = inPhoneSelectionMode,
            isAirtimeForSelfSupported = true
        )
    }

    /**
     * Emits nothing until all three stores have emitted once. After that it recomputes on any
     * change, so a SIM switch re-evaluates isAirtimeForSelfSupported even when the airtime state stays the same.
     */
    override fun getModelFlow(): Flow<BuyAirtimePageModel> =
        combine(
            airtimeStore.getStateFlow(), walletStore.getStateFlow(), simSubscriptionSwitcherStore.getStateFlow()
        ){ buyAirtimeState, walletConfigurationState, simSubscriptions ->
            val currentConfig= buyAirtimeState.config.value
            // supported only when the wallet has a recharge config for the current operator
            val selectedConfig = currentConfig?.airtimeRechargeConfigs?.find {
                // Reads the operator id from the switcher store's current subscription, not from
                // the combined value, and re-reads it for every config checked.
                val currentOperatorId = simSubscriptionSwitcherStore.currentSubscription.value?.operatorId
                it.operatorId == currentOperatorId
            }
            // It is false when there is no config, when it has no recharge configs, or when
            // none matches the operator.
            BuyAirtimePageModel(
                config = currentConfig,
                selectedAirtimeConfig = buyAirtimeState.selectedAirtimeConfig.value,
                amount = buyAirtimeState.amount,
                selfPhoneNumber = buyAirtimeState.selfPhoneNumber,
                othersPhoneNumber = buyAirtimeState.otherPhoneNumber,
                selfError = buyAirtimeState.selfSendFailure,
                othersError = buyAirtimeState.othersSendFailure,
                isBuying = buyAirtimeState.isBuying,
                isInPhoneSelectionMode = buyAirtimeState.inPhoneSelectionMode,
                isAirtimeForSelfSupported = selectedConfig !=null
            )
        }
}
