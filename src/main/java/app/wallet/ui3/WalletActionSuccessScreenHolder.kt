/*
 * Supplies the composable for the wallet action success route. With a parameter it shows the
 * success content; without one it pops the current screen.
 */
package app.wallet.ui3

import app.ephone.navigation.routes.WalletActionSuccessPageRouteParam
import app.ephone.navigation.state.NavigationStore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import optional.Optional
import app.wallet.ui2.SuccessContent

object WalletActionSuccessScreenHolder {
    val walletActionSuccessContent: @Composable (Optional<WalletActionSuccessPageRouteParam?>) -> Unit = @Composable { param ->
        val routeParam = param.value
        // A null value inside the Optional means there is nothing to show.
        if (routeParam == null) {
            // Runs once when the null parameter enters composition, not on each recomposition.
            LaunchedEffect(Unit) {
                // The pop runs inside an effect so that composition itself stays free of
                // navigation side effects.
                NavigationStore.popCurrent()
            }
        } else {
            // Both result fields go to SuccessContent unchanged.
            SuccessContent(routeParam.ussdResult, routeParam.extracted)
        }
    }
}
