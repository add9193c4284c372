/*
 * Shows the wallet selector as a window pinned to the bottom of the screen and ties its lifetime
 * to the selector store. onCreate registers the activity as middleware on WalletSelectorStore and
 * asks WalletEntityStore to subscribe and load. onEvent finishes the task once a RequestCompleted
 * event passes. onDestroy unregisters and, if the user was still selecting, reports a cancelled
 * result.
 */
package app.ephone.wallet.ui

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.activity.compose.setContent
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.wallet.core.state.WalletEntityEvent
import app.ephone.wallet.core.state.WalletEntityStore
import app.ephone.wallet.core.state.selector.WalletSelectionState
import app.ephone.wallet.core.state.selector.WalletSelectorEvents
import app.ephone.wallet.core.state.selector.WalletSelectorStore
import activityevents.EventTrackingActivity
import torsato.WalletSelectorState
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import redux.Middleware
import result.Result
import app.theme.AppTheme

class DalreNorActivity:
    EventTrackingActivity(),
    Middleware<WalletSelectorState, WalletSelectorEvents>,
    KoinComponent {
    private val walletSelectorStore: WalletSelectorStore by inject()
    private val simSubscriptionSwitcherStore: SimSubscriptionSwitcherStore by inject()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // make sure window at the bottom of the screen.
        window.decorView.also { decorView ->
            val layoutParams = decorView.layoutParams as WindowManager.LayoutParams
            // The window is already attached at this point, so the new gravity and wrap-content
            // height only take effect through updateViewLayout.
            layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            windowManager.updateViewLayout(decorView, layoutParams)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        walletSelectorStore.addMiddleware(this)
        // Any failure resolving or dispatching to WalletEntityStore is swallowed, so the selector
        // still opens.
        runCatching {
            get<WalletEntityStore>().also { store ->
                store.dispatch(WalletEntityEvent.SubscribeRequested)
                store.dispatch(WalletEntityEvent.LoadRequested)
            }
        }

        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContent {
            AppTheme {
                WalletSelectorContent(this)
            }
        }
    }

    override fun onDestroy() {
        // Removed before dispatching, so this activity's onEvent does not react to its own
        // cancellation event while it is being destroyed.
        walletSelectorStore.removeMiddleware(this)
        // Skipped after a finished selection, so a result already delivered is not followed by a
        // cancellation.
        if (walletSelectorStore.currentState.isUserSelecting) {
            walletSelectorStore.dispatch(
                WalletSelectorEvents.RequestCompleted(
                    Result.Failure(WalletSelectionState.CancelledState)
                )
            )
        }
        super.onDestroy()
    }

    override suspend fun onEvent(
        dispatch: (WalletSelectorEvents) -> Unit,
        event: WalletSelectorEvents,
        newState: WalletSelectorState,
        previousState: WalletSelectorState
    ) {
        // Success and failure alike close the window and remove its task.
        if (event is WalletSelectorEvents.RequestCompleted) {
            finishAndRemoveTask()
        }
    }
}
