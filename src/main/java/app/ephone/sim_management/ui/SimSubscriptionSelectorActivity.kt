/*
 * Hosts the SIM subscription picker as a window that sits at the bottom of the screen and wraps
 * its Compose content. On creation it registers itself as middleware on the shared selection store
 * and starts the SIM subscriptions store. A RequestCompleted event seen through that middleware
 * finishes the activity and removes its task. If the activity is destroyed while the user is still
 * selecting, it reports a failed selection prompt so that the pending request still ends.
 */
package app.ephone.sim_management.ui

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.getValue
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionEvent
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionEvent.RequestCompleted
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.ephone.theme.application.state.ThemeStore
import app.redux.flow.observeState
import app.sim.selection.SimSelectionType
import app.theme.ThemeWithScheme
import activityevents.EventTrackingActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import redux.Middleware
import result.Result
import tordatro.SimSubscriptionSelectionState
import el.ThemeMode

class SimSubscriptionSelectorActivity : EventTrackingActivity(),
    Middleware<SimSubscriptionSelectionState, SimSubscriptionSelectionEvent>, KoinComponent {

    /**
     * Resolved from Koin on first use, which in practice is the addMiddleware call in onCreate.
     */
    val simSubscriptionSelectionStore: SimSubscriptionSelectionStore by lazy { get<SimSubscriptionSelectionStore>() }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Anchor the window to the bottom of the screen and let it wrap its content.
        val decorView = window.decorView
        val params = decorView.layoutParams as WindowManager.LayoutParams
        params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        windowManager.updateViewLayout(decorView, params)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here is what routes RequestCompleted events to onEvent; onDestroy removes
        // the registration again.
        simSubscriptionSelectionStore.addMiddleware(this)
        // Failures while starting the SIM subscriptions store are ignored.
        runCatching {
            get<SimSubscriptionsStore>().apply {
                dispatch(SimSubscriptionsEvent.SubscribeRequested)
                dispatch(SimSubscriptionsEvent.LoadRequested)
            }
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContent {
            val themeStore = get<ThemeStore>()
            val themeState by themeStore.observeState()
            // LIGHT and DARK force the colour scheme, and any other preference follows the system
            // setting. A change of preference recomposes this content through observeState.
            val isDark = when (themeState.userThemePreference) {
                ThemeMode.LIGHT -> false
                ThemeMode.DARK -> true
                else -> isSystemInDarkTheme()
            }
            ThemeWithScheme(darkTheme = isDark) {
                SimSelectorContent(this@SimSubscriptionSelectorActivity)
            }
        }
    }

    override fun onDestroy() {
        // The middleware is removed before the failure dispatch below, so that dispatch does not
        // reach onEvent and call finishAndRemoveTask on an activity that is already being
        // destroyed.
        simSubscriptionSelectionStore.removeMiddleware(this)
        if (simSubscriptionSelectionStore.currentState.isUserSelecting) {
            simSubscriptionSelectionStore.dispatch(
                RequestCompleted(Result.Failure(SimSelectionType.SimSelectionPrompt))
            )
        }
        super.onDestroy()
    }

    override suspend fun onEvent(
        dispatch: (SimSubscriptionSelectionEvent) -> Unit,
        event: SimSubscriptionSelectionEvent,
        state: SimSubscriptionSelectionState,
        nextState: SimSubscriptionSelectionState,
    ) {
        // Any RequestCompleted closes the picker, whether it reports success or failure; other
        // events and both state arguments are ignored.
        if (event is RequestCompleted) {
            finishAndRemoveTask()
        }
    }
}
