package bankscreens

import androidx.activity.compose.BackHandler
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.bank.analytics.BankEventStore
import app.banking.home.BankLinkingScaffoldContent
import app.banking.home.BankThemedContent
import app.banking.home.ChangePinDialog
import app.banking.home.MenuAndSheetComposables
import app.banking.home.SendMoneyButtonContent
import app.banking.home.UnlinkConfirmContent
import app.banking.home.ViewModelCloseAction
import app.ephone.banking.core.state.BankEvents
import app.ephone.banking.core.state.BankStatus
import app.ui.common.ModalDialog
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import i18n.localizeComposable
import lanmetec.BankHomeHandler
import presentation.BankPagePresenter

/**
 * The bank home page (/services/bank): the presenter's AccountSummaryState in the bank's theme, with
 * pull-to-refresh of the configs and the unlink / change-PIN dialogs that the home status asks for; on a linked home
 * the top bar's menu asks for them (as the wallet home's WalletSettings menu does).
 * bankEvents is the store the presenter reads; the page tells it Opened once, which loads the configs and accounts.
 */
class BankLinkScreen(
    private val bankEvents: BankEventStore,
    private val state: BankPagePresenter,
    private val bankHomeHandler: BankHomeHandler,
) {
    @Composable
    fun Content() {
        LaunchedEffect(Unit) { bankEvents.dispatch(BankEvents.Opened) }
        val model = state.observeState().value
        val refreshState = rememberSwipeRefreshState(isRefreshing = model.appState.isRefreshing)
        BackHandler { bankHomeHandler.onClosed() }
        BankThemedContent(config = model.selectedConfig) {
            val home = model.accountState as? BankStatus.Home
            if (home?.unlinkDialogShown == true) {
                ModalDialog(onDismiss = { bankHomeHandler.hideUnlinkAccountDialog() }) {
                    UnlinkConfirmContent(model, bankHomeHandler)()
                }
            }
            if (home?.changePinDialogShown == true) {
                ModalDialog(onDismiss = ViewModelCloseAction(bankHomeHandler)) {
                    ChangePinDialog.ShowDialog(
                        title = localizeComposable("app.banking.change_pin.title"),
                        content = localizeComposable("app.banking.change_pin.body"),
                        isLoading = home.changingPin,
                        error = home.changePinFailure,
                        onCancelled = ViewModelCloseAction(bankHomeHandler),
                        onConfirmed = bankHomeHandler::requestChangePin,
                    )
                }
            }
            Scaffold(
                topBar = {
                    TopAppBar(
                        title = { Text(model.selectedConfig?.name.orEmpty()) },
                        navigationIcon = {
                            IconButton(onClick = { bankHomeHandler.onClosed() }, content = MenuAndSheetComposables.balanceLabelLambda)
                        },
                        actions = {
                            if (home != null) {
                                var menuShown by remember { mutableStateOf(false) }
                                IconButton(onClick = { menuShown = true }) {
                                    Icon(Icons.Filled.MoreVert, contentDescription = "More options")
                                    DropdownMenu(expanded = menuShown, onDismissRequest = { menuShown = false }) {
                                        DropdownMenuItem(onClick = {
                                            menuShown = false
                                            bankHomeHandler.showChangePinDialog()
                                        }) { Text(localizeComposable("app.banking.change_pin")) }
                                        DropdownMenuItem(onClick = {
                                            menuShown = false
                                            bankHomeHandler.showUnlinkAccountDialog()
                                        }, content = MenuAndSheetComposables.unlinkMenuItemLambda)
                                    }
                                }
                            }
                        },
                    )
                },
                floatingActionButton = { SendMoneyButtonContent(model)() },
                content = { padding -> BankLinkingScaffoldContent(padding, bankHomeHandler, refreshState, model) },
            )
        }
    }
}
