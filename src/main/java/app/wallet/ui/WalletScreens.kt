/*
 * Builds the wallet screens in Compose. showWalletContent reads a WalletScreenState and passes
 * user actions to WalletActions through small handler objects. It opens the unlink and change-PIN
 * dialogs from flags on the Home status. It lays out a scaffold with a top bar, a bottom history
 * bar and a docked centre button. Its swipe-to-refresh body is chosen from the loading flag, the
 * selected wallet and the account status. WalletSettings draws a header row with a back button,
 * the wallet logo and selector or a heading, the SIM switcher, and an optional overflow menu.
 */
package app.wallet.ui

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.FabPosition
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.ephone.wallet.core.domain.models.WalletConfig
import app.ephone.wallet.core.state.WalletStatus
import app.sim.switcher.SimSubscriptionSwitcherView
import wallet.WalletActions
import app.prinevik.BackHandler
import app.prinevik.LoadingPlaceholder
import app.ui.common.ModalDialog
import app.ui.formatTemplate
import app.ui.localizeComposable
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * The label lambda must handle a null option: with no selected config it falls back to the
 * localized "app.service.wallet" text, so the field never shows an empty label.
 */
@Composable
fun showConfigSelector(
    config: WalletConfig?,
    configs: List<WalletConfig>,
    onConfigSelected: (WalletConfig) -> Unit
) {
    // DropdownSelect returns a nullable item. A null choice is dropped here, so onConfigSelected
    // only receives a real config.
    DropdownSelect(
        selected = config,
        labelBuilder = { it?.name ?: formatTemplate("app.service.wallet", emptyList()) },
        items = configs,
        onItemSelected = { it?.let(onConfigSelected) }
    )
}

@Composable
fun showWalletContent(model: WalletScreenState, controller: WalletActions) {
    WalletThemeWrapper.WalletThemed(model.selectedWallet) {
        // Built from model.walletState.isRefreshing, so the pull indicator follows the model's
        // refreshing flag.
        val state = rememberSwipeRefreshState(model.walletState.isRefreshing)
        // This is a safe cast. Any status other than Home gives null, and the == true checks below
        // then keep both dialogs closed.
        val walletState = model.accountState as? WalletStatus.Home
        if (walletState?.unlinkDialogShown == true) {
            // The dialog shows only while unlinkDialogShown is true. Dismissing it calls
            // onHideUnlinkDialog on the controller.
            ModalDialog(onDismiss = { controller.onHideUnlinkDialog() }) {
                ConfirmUnlinkDialog(
                    state = model,
                    viewModel = controller
                )
            }
        }

        // The change-PIN dialog is checked separately, so both dialogs are composed if both flags
        // are true.
        if (walletState?.changePinDialogShown == true) {
            ModalDialog(onDismiss = ViewModelCallbackAction(controller)) {
                ChangePinScreen(
                    viewModel = model,
                    navigator = controller
                )
            }
        }

        // The body gets innerPadding so the refreshable content sits clear of the top bar and the
        // docked bottom bar and button.
        Scaffold(
            modifier = Modifier.fillMaxSize(1f), topBar = {
                WalletContent(model, controller).Content()
            }, bottomBar = {
                HistoryButton(model).Content()
            }, floatingActionButton = {
                SendMoneyBarContent(model)
            }, floatingActionButtonPosition = FabPosition.Center,
            isFloatingActionButtonDocked = true
        ) { innerPadding ->
            SwipeRefresh(
                state = state,
                onRefresh = RefreshFunction(controller),
                modifier = Modifier.padding(innerPadding),
                swipeEnabled = true,
                indicator = { s, trigger -> SwipeRefreshIndicator(s, trigger) },
                content = {
                    Box(
                        modifier = Modifier.fillMaxSize(1f)
                    ) {
                        // Loading takes priority over every other case, including when no wallet
                        // is selected.
                        if (model.walletState.isLoading) {
                            LoadingPlaceholder()
                        } else {
                            // With a selected wallet, the account status picks the screen.
                            // EmptyState shows the config grid, RegistrationState the registration
                            // flow, LinkState the PIN and phone link form, and Home the home page.
                            // Any other status draws nothing inside the box.
                            val wallet = model.selectedWallet
                            if (wallet != null) {
                                // This walletState shadows the Home cast above. In each branch it
                                // is the smart-cast status handed to that screen.
                                when (val walletState = model.accountState) {
                                    is WalletStatus.EmptyState -> {
                                        walletConfigGrid(
                                            configs = model.wallets,
                                            onConfigChanged = WalletConfigHandler(controller)
                                        )
                                    }

                                    is WalletStatus.RegistrationState -> {
                                        RegistrationScreen(
                                            selectedSim = wallet,
                                            registrationState = walletState,
                                            accountLinkHandler = AccountLinkHandler(model, controller)
                                        )
                                    }

                                    is WalletStatus.LinkState -> {
                                        WalletSetup(
                                            config = wallet,
                                            status = walletState,
                                            onPinChanged = StringInputHandler(controller),
                                            onTogglePinVisibility = VoidActionFunction(controller),
                                            onPhoneNumberChanged = StringActionHandler(controller),
                                            linkAccountRequested = NoArgActionFunction(controller),
                                            registerRequested = WalletConfigCallback(
                                                model,
                                                controller
                                            )
                                        )
                                    }

                                    is WalletStatus.Home -> {
                                        WalletHomePage(
                                            model = model,
                                            controller = controller
                                        )
                                    }

                                    else -> {

                                    }
                                }
                            } else {
                                // A failed SIM lookup, or a SIM without an operatorId, gives null
                                // and shows NoWalletFoundScreen. Only a present but blank
                                // operatorId, such as "" or "  ", shows SimDisabledScreen. A
                                // non-blank value like "abc" also leads to NoWalletFoundScreen.
                                val selectedSim = model.activeSimResult.getOrNull()
                                val operatorId = selectedSim?.operatorId
                                val hideIfNoMno = operatorId != null && operatorId.isBlank()
                                if (hideIfNoMno) {
                                    SimDisabledScreen.Content(
                                        modifier = Modifier.fillMaxSize()
                                    )
                                } else {
                                    NoWalletFoundScreen(
                                        modifier = Modifier.fillMaxSize()
                                    )
                                }
                            }
                        }
                    }
                })
        }
    }
}

@Composable
fun WalletSettings(
    config: WalletConfig?,
    configs: List<WalletConfig>,
    showHeading: Boolean = false,
    showUnlink: Boolean = false,
    onConfigSelected: (WalletConfig) -> Unit,
    onUnlink: () -> Unit,
    onChangePin: () -> Unit,
    onBack: () -> Unit
) {
    // Despite its name, this flag only controls whether the overflow menu is expanded. It is
    // remembered across recompositions.
    var isUnlinkConfirmVisible by remember { mutableStateOf(false) }
    // Enabled unconditionally, so while this row is composed a back press calls onBack, just like
    // the arrow button.
    BackHandler(true) { onBack() }
    Row(
        modifier = Modifier.background(
            MaterialTheme.colors.background,
            RectangleShape
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBack, content = WalletLambdas.iconLambda)
        Spacer(
            modifier = Modifier.width(8.dp)
        )
        // With showHeading false, the row shows the logo (only when a config is set) followed by
        // the selector. With showHeading true, it shows the fixed select-wallet heading instead.
        if (!showHeading) {
            if (config != null) {
                WalletLogo(config, 48f)
                Spacer(
                    modifier = Modifier.width(8.dp)
                )
            }

            showConfigSelector(
                config = config,
                configs = configs,
                onConfigSelected = onConfigSelected
            )
        } else {
            Text(
                text = localizeComposable("app.wallet.select_wallet", null),
                modifier = Modifier.padding(16.dp)
            )
        }
        // This weighted spacer takes the leftover width, pushing the SIM switcher and menu to the
        // end of the row.
        Spacer(modifier = Modifier.weight(1f))
        SimSubscriptionSwitcherView.Content(
            modifier = Modifier
                .padding(8.dp)
                .background(MaterialTheme.colors.surface, RoundedCornerShape(8.dp))
        )
        if (showUnlink) {
            // Tapping the icon only expands the menu. The DropdownMenu sits inside the IconButton
            // so it anchors to the icon.
            IconButton(onClick = { isUnlinkConfirmVisible = true }) {
                Icon(
                    Icons.Filled.MoreVert,
                    null,
                    tint = MaterialTheme.colors.onBackground
                )

                DropdownMenu(
                    expanded = isUnlinkConfirmVisible,
                    onDismissRequest = { isUnlinkConfirmVisible = false }
                ) {
                    // Each item collapses the menu before running its callback, so the menu is
                    // already closed when onUnlink or onChangePin acts.
                    DropdownMenuItem(onClick = {
                        isUnlinkConfirmVisible = false
                        onUnlink()
                    }, content = WalletLambdas.unlinkItemLambda)
                    DropdownMenuItem(onClick = {
                        isUnlinkConfirmVisible = false
                        onChangePin()
                    }) { Text(text = localizeComposable("app.wallet.change_pin", null)) }
                }
            }
        } else {
            // Keeps a 16dp end margin in place of the menu button.
            Spacer(
                modifier = Modifier.width(16.dp)
            )
        }
    }
}
