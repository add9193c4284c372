/*
 * Gets the call-me-back store from Koin and reads its current state. While the quota warner state
 * is non-null, it shows the quota dialog with the remaining quota and today's earlier request
 * count. Proceeding or dismissing each dispatches its own send event back to the store. When the
 * warner state is null, nothing is rendered.
 */
package app.renmelix.ui

import app.ephone.features.telecom.renmelix.state.CallMeBackStore
import app.ephone.features.telecom.renmelix.state.CallMeBackStoreEvents
import androidx.compose.runtime.Composable
import org.koin.androidx.compose.get
import app.redux.flow.observeState
import renmelix.CallMeBackStoreState
import renmelix.CallMeBackQuotaWarnerState as QuotaState

object CallMeBackScreen {
  @Composable
  fun Screen() {
    val store: CallMeBackStore = get()
    val state: CallMeBackStoreState = store.observeState().value
    val quotaWarner: QuotaState? = state.quotaWarnerState.value
    quotaWarner?.let { quotaState: QuotaState ->
      ShowQuotaDialog(
        remainingQuota = quotaState.remainingQuota,
        prevRequestsToday = quotaState.previousRequestsTodayCount,
        onProceed = {
          store.dispatch(CallMeBackStoreEvents.SendEvents.DailyQuotaWarnConfirmed)
        },
        onDismiss = {
          store.dispatch(CallMeBackStoreEvents.SendEvents.DailyQuotaWarnDismissed)
        },
      )
    }
  }
}
