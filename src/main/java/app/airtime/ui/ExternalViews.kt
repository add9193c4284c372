/*
 * Starts the airtime purchase flow from outside the wallet screens. Each button first runs the
 * caller's onClick and then sendAirtime. sendAirtime asks WalletSelectorStore for the default
 * wallet on an IO coroutine, builds the airtime route parameter and pushes it to NavigationStore.
 * Depending on the flag it gets back, it pushes either the airtime route itself or the wallet
 * route with the airtime URL inside.
 */
package app.airtime.ui

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.airtime.ui.AirtimeTextButtonLabels.rechargeFromWalletButton
import app.airtime.ui.AirtimeTextButtonLabels.sendFromWalletButton
import app.ephone.navigation.state.NavigationStore
import app.ephone.navigation.routes.WalletBuyAirtimeRouteParam
import app.ephone.navigation.routes.WalletBuyAirtimeTab
import app.ephone.navigation.routes.WalletRouteParam
import app.ephone.wallet.core.state.selector.WalletSelectorStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.NavDestination
import routes.WalletRoutes

object ExternalViews {
    @Composable
    fun CloseButton(onClick: () -> Unit = {}) {
        // Calls sendAirtime with no arguments, so the route carries only the wallet id.
        TextButton(onClick = { onClick() ; sendAirtime() }, content = rechargeFromWalletButton)
    }
    @Composable
    fun SendButton(phoneNumber: String, amount: Float, onClick: () -> Unit = {}) {
        // Passes the number and amount through, so the route opens the FOR_OTHERS tab with both
        // filled in.
        TextButton(onClick = {  onClick(); sendAirtime(phoneNumber, amount)}, content = sendFromWalletButton)
    }

    fun sendAirtime(phoneNumber: String? = null, amount: Float? = null) {
        // Each call creates a fresh scope that nothing cancels, so navigation happens after the
        // click handler has already returned.
        CoroutineScope(Dispatchers.IO).launch {
            WalletSelectorStore.withDefaultSelector { wallet, doOnlyOneWallet ->
                val param = phoneNumber?.let {
                    // When a phone number is given, the third argument is always null and amount
                    // is passed as it is, which may also be null.
                    WalletBuyAirtimeRouteParam(
                        wallet.id,
                        WalletBuyAirtimeTab.FOR_OTHERS,
                        null,
                        it,
                        amount
                    )
                } ?: run {
                    // With no phone number, amount is dropped as well: sendAirtime(amount = 5f)
                    // opens the same route as sendAirtime().
                    WalletBuyAirtimeRouteParam(
                        wallet.id
                    )
                }
                val destination = NavDestination.RouteDestination(
                    WalletRoutes.walletBuyAirtimeRoute,
                    param
                )
                // When doOnlyOneWallet is true, the airtime route is pushed directly with no
                // wallet screen underneath it.
                if (doOnlyOneWallet) {
                    NavigationStore.push(destination)
                } else {
                    // Open the wallet first and keep the airtime screen on its back stack
                    NavigationStore.push(
                        NavDestination.RouteDestination(
                            WalletRoutes.walletRoute,
                            WalletRouteParam(
                                wallet.id,
                                NavDestination.toUrl(destination)
                            )
                        )
                    )
                }
            }
        }
    }
}
