/*
 * Draws the airtime screen for an opened promo state. It shows a top bar with back, title, history
 * and overflow buttons, and picks the body from model.currentPage. A remembered boolean,
 * dialogState, is shared by the overflow button, the DropdownMenu, DialogHideAction and the menu
 * item built in HistoryMenuContent: the button sets it true and the other two set it false. Every
 * user action is passed on to the AirtimeHomeController; this function keeps no state of its own
 * beyond that flag.
 */
package airtime.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.prinevik.DialogContent
import app.prinevik.LoadingIndicator
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimeViewState
import app.ui.common.Spacers
import app.ui.localizeComposable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert

@Composable
internal fun HomePage(
    model: PromoState.Opened,
    controller: AirtimeHomeController,
    homePageContent: @Composable () -> Unit
) {
    // Kept across recompositions and reset only when HomePage leaves composition; true means the
    // overflow dropdown is expanded.
    val dialogState = remember { mutableStateOf(false) }
    // The reward dialog is requested on every composition while promoRewardShowingState is
    // non-null, so it stays until the model clears that field; dismissing it calls
    // controller.onDismissPromoSuccessDialog.
    model.promoRewardShowingState?.let {
        PromoSuccessDialogs.showSuccessDialog(it.rewardAmount, controller::onDismissPromoSuccessDialog)
    }

    Column {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = controller::onBack,
                content = PromoComposables.promoIcon,
            )
            Spacers.spacerWidth8()
            Text(
                text = "app.service.airtime.title".localizeComposable(),
                fontSize = 21.sp,
            )
            // The weighted spacer takes the leftover width, which pushes the history and overflow
            // buttons to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            // History is offered only on the loaded home page, not while loading, failed or in the
            // Initial state.
            if (model.currentPage is AirtimeViewState.HomePage) {
                IconButton(
                    onClick = controller::onOpenHistory,
                    content = PromoComposables.historyIcon,
                )
                Spacers.spacerWidth4()
            }
            // The overflow button also appears in the Initial state, but HistoryMenuContent adds
            // its only item for HomePage, so in Initial the opened menu has no items.
            if ((model.currentPage is AirtimeViewState.HomePage) || model.currentPage == AirtimeViewState.Initial) {
                IconButton(
                    onClick = { dialogState.value = true },
                    content = {
                        Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
                        DropdownMenu(dialogState.value, onDismissRequest = DialogHideAction(dialogState)) {
                            HistoryMenuContent(
                                model = model,
                                controller = controller,
                                dialogState = dialogState
                            )
                        }
                    }
                )
            }
        }

        when {
            // The first matching branch wins; Loading and Initial are matched by equality and
            // HomePage and Failed by type, and any other page leaves the body empty below the top
            // bar.
            model.currentPage == AirtimeViewState.Loading -> Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                LoadingIndicator()
            }
            // The loaded page's body comes from the caller's slot, so this function only supplies
            // the frame around it.
            model.currentPage is AirtimeViewState.HomePage -> homePageContent()
            // Initial shows the deactivated-account message centred, with a call button that goes
            // to controller.onContact.
            model.currentPage == AirtimeViewState.Initial -> Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                DialogContent(
                    title = "app.airtime.account_deactivated.title".localizeComposable(),
                    message = "app.airtime.account_deactivated.body".localizeComposable(),
                    buttonLabel = "app.call".localizeComposable(),
                    onButtonClick = controller::onContact
                )
            }
            // Failed shows a centred message with no body text and a reload button that calls
            // controller.onReload.
            model.currentPage is AirtimeViewState.Failed -> Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                DialogContent(
                    title = "app.airtime.loading_failed".localizeComposable(),
                    buttonLabel = "app.reload".localizeComposable(),
                    onButtonClick = controller::onReload
                )
            }
        }
    }

}
