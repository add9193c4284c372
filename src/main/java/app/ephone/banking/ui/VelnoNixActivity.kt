/*
 * Shows the bank selection screen in a bottom-anchored window sized to its content, and closes
 * itself once the selector store reports a completed request. On create it registers itself as
 * middleware on BankSelectorStore, asks BankEntityStore to subscribe and load, and then sets the
 * Compose content. onEvent sees every selector event and finishes the task on RequestCompleted. On
 * destroy it unregisters first; if a request is still fetching, it dispatches a cancelled failure
 * so the store does not stay in a fetching state.
 */
package app.ephone.banking.ui

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ephone.banking.core.state.BankEntityEvent
import app.ephone.banking.core.state.BankEntityStore
import app.ephone.banking.core.state.selector.BankSelectorState as BankSelectionError
import app.ephone.banking.core.state.selector.BankSelectorEvents
import app.ephone.banking.core.state.selector.BankSelectorStore
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ui.LocalizationProvider
import app.ui.compose2.ComposableSingletons
import activityevents.EventTrackingActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import redux.Middleware
import result.Result
import selection.BankSelectorStoreState as BankSelectorState

class VelnoNixActivity : EventTrackingActivity(), Middleware<BankSelectorState, BankSelectorEvents>,
    KoinComponent {
    val bankSelectorStore by inject<BankSelectorStore>()
    private val simSubscriptionSwitcherStore by inject<SimSubscriptionSwitcherStore>()

    /**
     * Pins the window to the bottom centre and wraps its height to the content. The edited params
     * take effect only through the updateViewLayout call inside the apply block.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val decorView = window.decorView
        (decorView.layoutParams as WindowManager.LayoutParams).apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            height = WindowManager.LayoutParams.WRAP_CONTENT
            windowManager.updateViewLayout(decorView, this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bankSelectorStore.addMiddleware(this)
        // Any exception from resolving BankEntityStore or dispatching to it is caught and
        // discarded, so the screen still opens if that store cannot be loaded.
        runCatching {
            val bankEntityStore = get<BankEntityStore>()
            bankEntityStore.dispatch(BankEntityEvent.SubscribeRequested)
            bankEntityStore.dispatch(BankEntityEvent.LoadRequested)
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        setContent {
            AppTheme {
                LocalizationProvider(
                    modifier = Modifier
                        .padding(PaddingValues(start = 16.dp, top = 16.dp))
                        .onSizeChanged {
                            // Redraw the window whenever the content size changes
                            window.decorView.invalidate()
                        },
                    content = ComposableSingletons.contentLambda
                )
            }
        }
    }

    override fun onDestroy() {
        // Unregistering before the cancel dispatch keeps onEvent from reacting to the
        // RequestCompleted sent below and calling finishAndRemoveTask on an activity that is
        // already being destroyed.
        bankSelectorStore.removeMiddleware(this)
        if (bankSelectorStore.currentState.isFetching) {
            val cancelled = Result.Failure(BankSelectionError.CancelledState)
            bankSelectorStore.dispatch(BankSelectorEvents.RequestCompleted(cancelled))
        }
        super.onDestroy()
    }

    override suspend fun onEvent(
        dispatch: (BankSelectorEvents) -> Unit,
        event: BankSelectorEvents,
        prevState: BankSelectorState,
        newState: BankSelectorState
    ) {
        when (event) {
            is BankSelectorEvents.RequestCompleted -> {
                // Runs for both success and failure results, so any completed request closes the
                // activity and removes its task.
                finishAndRemoveTask()
            }

            else -> Unit
        }
    }
}
