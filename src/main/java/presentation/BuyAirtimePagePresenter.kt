/*
 * Produces the buy-airtime page model from the airtime store. It adds a flag saying whether the
 * current SIM's operator has an airtime recharge config. The flow also listens to the SIM switcher
 * store so the flag is recomputed when the subscription changes.
 */
package presentation

import app.airtime.ui2.BuyAirtimePageModel
import app.airtime.flow.BankBuyAirtimeStore
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.ui.common.ModelPresenter

class BuyAirtimePagePresenter(
    private val airtimeStore: BankBuyAirtimeStore,
    private val simSubscriptionSwitcherStore: SimSubscriptionSwitcherStore,
) : ModelPresenter.ModelSource<BuyAirtimePageModel> {

    override fun getModel(): BuyAirtimePageModel {
        val store = airtimeStore
        // Arguments here are positional, so their order must match the model's constructor. The
        // last one is the constant true.
        return BuyAirtimePageModel(
            store.currentState.config.orNull(),
            store.currentState.page.ordinal,
            store.currentState.selectedAirtimeConfig.orNull(),
            store.currentState.amount,
            store.currentState.selfPhoneNumber,
            store.currentState.otherPhoneNumber,
            store.currentState.selfSendFailure,
            store.currentState.otherSendFailure,
            store.currentState.isBuying,
            store.currentState.inPhoneSelectionMode,
            true
        )
    }

    override fun provideViewModelFlow(): Flow<BuyAirtimePageModel> {
        return combine(
            airtimeStore.getStateFlow(),
            simSubscriptionSwitcherStore.getStateFlow()
        ) { state, _ ->

            BuyAirtimePageModel(
                config = state.config.orNull(),
                currentTab = state.page.ordinal,
                selectedAirtimeConfig = state.selectedAirtimeConfig.orNull(),
                amount = state.amount,
                selfPhoneNumber = state.selfPhoneNumber,
                othersPhoneNumber = state.otherPhoneNumber,
                selfError = state.selfSendFailure,
                othersError = state.otherSendFailure,
                isBuying = state.isBuying,
                isInPhoneSelectionMode = state.inPhoneSelectionMode,
                isAirtimeForSelfSupported = state.config.orNull()?.airtimeRechargeConfigs?.find { c->
                    c.operatorId == simSubscriptionSwitcherStore.currentSubscription.orNull()?.operatorId
                } != null
            )
        }
    }


}
