/*
 * Shows the history list body, choosing between a placeholder and a swipe-to-refresh list from the
 * view model. With no items, the error state wins over loading, and loading wins over the empty
 * state. Once items exist, isLoading only drives the refresh spinner. Every reload path calls
 * controller.reloadHistory with the model's accountId.
 */
package app.solsatia

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.prinevik.DialogContent
import app.prinevik.StatePlaceholders
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import refill.AirtimeRechargeHistoryItemViewModel
import refill.BalanceTransferHistoryItemViewModel
import refill.PromoRewardHistoryItemViewModel
import refill.RefillOrderContent
import refill.RefillOrderHistoryItemViewModel
import refill.renderAirtimeRecharge
import refill.renderBalanceTransfer
import refill.renderPromoReward

@Composable
fun HistoryContent(modifier: Modifier, model: AirtimeHistoryListViewModel, controller: AirtimeHistoryController) {

    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        if (model.items.isEmpty()) {
            when {
                // This is checked before isLoading, so a model with both hasError and isLoading
                // true shows the error state with its retry action.
                model.hasError -> StatePlaceholders.ErrorState(onAction = { controller.reloadHistory(model.accountId) } )
                model.isLoading -> DialogContent(content = EmptyErrorViewLambda, message = "Loading Data...")
                else -> StatePlaceholders.EmptyState(title = "You don't have any history yet.", onAction = { controller.reloadHistory(model.accountId) })
            }
        } else
            SwipeRefresh(
                state = SwipeRefreshState(isRefreshing = model.isLoading),
                onRefresh = { controller.reloadHistory(model.accountId) }
            ) {
                LazyColumn {
                    items(model.items) {
                        Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                            // An item of any other HistoryItem type matches no branch and leaves
                            // an empty padded box. Only refill orders receive the controller.
                            when (it) {
                                is AirtimeRechargeHistoryItemViewModel -> renderAirtimeRecharge(it)
                                is BalanceTransferHistoryItemViewModel -> renderBalanceTransfer(it)
                                is PromoRewardHistoryItemViewModel -> renderPromoReward(it)
                                is RefillOrderHistoryItemViewModel -> RefillOrderContent(model = it, controller = controller)
                            }
                        }
                    }
                }
            }
    }
}
