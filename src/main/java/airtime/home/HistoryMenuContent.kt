/*
 * Builds the overflow menu's items: on HomePage it adds one apply-promo item whose click closes
 * the menu and then notifies the controller. Other pages get no items.
 */
package airtime.home

import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimeViewState

@Composable
internal fun HistoryMenuContent(
    model: PromoState.Opened,
    controller: AirtimeHomeController,
    dialogState: MutableState<Boolean>,
) {
    if (model.currentPage is AirtimeViewState.HomePage) {
        DropdownMenuItem(
            onClick = DismissPromoAndNotifyAction(controller, dialogState),
            content = PromoComposables.applyPromoItem
        )
    }
}
