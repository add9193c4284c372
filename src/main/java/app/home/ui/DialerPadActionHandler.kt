package app.home.ui

import androidx.compose.runtime.State
import app.ephone.defaultsms.store.DefaultSmsStatusStore
import app.ephone.defaultsms.store.DefaultSmsStatusStoreEvent
import app.ephone.navigation.state.NavigationStore
import app.sms.chat.OpenComposeAction
import app.home.HomeState
import app.home.HomeTab
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadEvent
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadStore
import filters.DefaultSmsStatusState
import navigation.NavDestination
import app.ephone.navigation.state.NavigationEvents
import routes.ContactFormPageRoute

/**
 * The home page's action button, by the tab shown: recent calls open the dial pad, contacts open
 * an empty contact form, messages start a new conversation (or, while the app is not the default
 * SMS app, the rationale that asks to become it).
 */
class DialerPadActionHandler(
    private val dialerPadStore: FullDialerPadStore,
    private val navigationState: NavigationStore,
    private val homeState: State<HomeState>,
    private val permissionState: State<DefaultSmsStatusState>,
) : () -> Unit {
    override fun invoke() {
        when (homeState.value.currentTab) {
            HomeTab.RECENT -> dialerPadStore.dispatch(FullDialerPadEvent.Expanded())
            HomeTab.CONTACTS -> navigationState.dispatch(
                NavigationEvents.PushRequested(NavDestination.RouteDestination(ContactFormPageRoute.route))
            )
            // As the thread list's selection bar does: composing needs the default SMS app.
            HomeTab.MESSAGES -> if (permissionState.value.isDefaultSms) {
                OpenComposeAction()
            } else {
                DefaultSmsStatusStore.dispatch(DefaultSmsStatusStoreEvent.ShowDefaultSmsRationale)
            }
        }
    }
}
