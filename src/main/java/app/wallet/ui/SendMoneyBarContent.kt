package app.wallet.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import app.ephone.wallet.core.state.WalletStatus.Home

@Composable
fun SendMoneyBarContent(state: WalletScreenState) {
    // Visible only in HomeState with a selected wallet that holds at least one send-money config.
    val shouldShow = state.accountState is Home &&
        state.selectedWallet?.sendMoneyConfigs?.isNotEmpty() == true
    AnimatedVisibility(
        visible = shouldShow
    ) {
        // The button is drawn in the visibility's scope (the class alone draws nothing).
        with(AnimatedWalletContent(state)) { Content() }
    }
}
