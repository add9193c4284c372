/*
 * Builds the composable route for the bank buy-airtime screen, which requires a
 * BankBuyAirtimeRouteParam. A one-time effect dispatches events to the airtime store. It first
 * asks the store to load the bank config, then prefills the operator config, recipient number,
 * amount and selected tab from the param. The screen itself renders from the presenter and the
 * handler resolved in the same scope.
 */
package zenlalor

import androidx.compose.runtime.LaunchedEffect
import app.airtime.flow.BankBuyAirtimeStore
import presentation.BuyAirtimePagePresenter as AirtimeStateProvider
import app.airtime.flow.BuyAirtimeRecipient
import app.ephone.banking.core.state.BankEntityStore
import app.ephone.banking.core.state.airtime.BankBuyAirtimeEvents
import app.ephone.navigation.routes.BankBuyAirtimeRouteParam
import app.ephone.navigation.routes.BankBuyAirtimeTab
import lanmetec.BuyAirtimeHandler
import navigation.ComposableRoute
import navigation.composableRoute
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BankScreenContentFactory :
    (Scope, ParametersHolder) -> ComposableRoute {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): ComposableRoute = ComposableRoute.composableRoute<BankBuyAirtimeRouteParam> {
        // A null param fails with IllegalArgumentException before anything is dispatched or drawn.
        val param = requireNotNull(it.value) {"BankBuyAirtimeRouteParam is required"}

        // Keyed on Unit, so these dispatches run once each time the route enters composition, not
        // on every recomposition.
        LaunchedEffect(Unit) {
            val entityStore = scope.get<BankEntityStore>()
            val bankService = scope.get<BankBuyAirtimeStore>()

            // The load request is dispatched before any of the prefill events below.
            bankService.dispatch(
                BankBuyAirtimeEvents.LoadConfigRequested(
                    configId = param.bankConfigId
                )
            )

            // The config is read directly from the entity store. first throws
            // NoSuchElementException when no config has that id, and a null recharge list throws
            // IllegalArgumentException.
            param.receiverOperator?.let { receiverOperator ->
                val bankConfig = entityStore.bankConfigs.first { bConfig -> bConfig.id == param.bankConfigId }
                val airtimeConfig =
                    bankConfig.airtimeRechargeConfigs ?: throw IllegalArgumentException("AirtimeConfig not found")

                // Throws NoSuchElementException if the bank has no recharge config for the
                // requested operator.
                val selectedConfig = airtimeConfig.first { it.operatorId == receiverOperator }
                bankService.dispatch(
                    BankBuyAirtimeEvents.AirtimeRechargeConfigChanged(
                        config = selectedConfig
                    )
                )
            }

            param.toPhoneNumber?.let { phoneNumber ->
                bankService.dispatch(
                    BankBuyAirtimeEvents.OthersPhoneNumberChanged(phoneNumber = phoneNumber)
                )
            }

            // The amount is sent as the string form of a float, e.g. 50 becomes "50.0".
            param.amount?.let { amount ->
                bankService.dispatch(
                    BankBuyAirtimeEvents.AmountChanged(amount = "${amount.toFloat()}")
                )
            }

            // The when is exhaustive over both tabs, and each tab maps to the recipient with the
            // same name.
            bankService.dispatch(
                BankBuyAirtimeEvents.ChangeCurrentPage(
                    when (param.buyAirtimePage) {
                        BankBuyAirtimeTab.FOR_SELF -> BuyAirtimeRecipient.FOR_SELF
                        BankBuyAirtimeTab.FOR_OTHERS -> BuyAirtimeRecipient.FOR_OTHERS
                    }
                )
            )
        }

        BuyAirtimeScreen(
            entityProvider = scope.get<AirtimeStateProvider>(),
            processor = scope.get<BuyAirtimeHandler>()
        ).Content()
    }

    companion object {
        val instance = BankScreenContentFactory()
    }
}
