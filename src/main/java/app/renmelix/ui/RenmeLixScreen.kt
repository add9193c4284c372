package app.renmelix.ui

import app.ephone.features.telecom.renmelix.state.RenmeLixStore
import app.ephone.features.telecom.renmelix.state.RenmeLixStoreEvents
import androidx.compose.runtime.Composable
import org.koin.androidx.compose.get
import app.redux.flow.observeState
import renmelix.RenmeLixStoreState
import renmelix.RenmeLixQuotaWarnerState as QuotaState

object RenmeLixScreen {
  @Composable
  fun Screen() {
    val store: RenmeLixStore = get()
    val state: RenmeLixStoreState = store.observeState().value
    // Nothing is drawn unless a quota warning is pending. Both buttons only dispatch an event, so
    // the dialog stays until the store clears the warning.
    val quotaWarner: QuotaState? = state.quotaWarnerState.value
    quotaWarner?.let { quotaState: QuotaState ->
      ShowQuotaDialog(
        remainingQuota = quotaState.remainingQuota,
        prevRequestsToday = quotaState.previousRequestsTodayCount,
        onProceed = {
          store.dispatch(RenmeLixStoreEvents.SendEvents.DailyQuotaWarnConfirmed)
        },
        onDismiss = {
          store.dispatch(RenmeLixStoreEvents.SendEvents.DailyQuotaWarnDismissed)
        },
      )
    }
  }
}
