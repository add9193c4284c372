package app.wallet.ui3

import app.ephone.navigation.routes.WalletActionSuccessPageRouteParam
import app.ephone.navigation.state.NavigationStore
import androidx.compose.runtime.Composable
import optional.Optional
import app.wallet.ui2.SuccessContent

object WalletActionSuccessScreenHolder {
    /**
     * A null route parameter pops this screen instead of rendering empty content.
     */
    val walletActionSuccessContent: @Composable (Optional<WalletActionSuccessPageRouteParam?>) -> Unit = @Composable { param ->
        val routeParam = param.value
        if (routeParam == null) {
            // Runs during composition, so every recomposition with a null parameter pops again.
            NavigationStore.popCurrent()
        } else {
            SuccessContent(routeParam.ussdResult, routeParam.extracted)
        }
    }
}
