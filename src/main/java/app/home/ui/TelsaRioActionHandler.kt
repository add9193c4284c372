package app.home.ui

import androidx.compose.runtime.State
import app.ephone.navigation.state.NavigationStore
import app.home.HomeState
import app.home.HomeTab
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullTelsaRioEvent
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullTelsaRioStore
import filters.DefaultSmsStatusState
import navigation.NavDestination
import app.ephone.navigation.state.NavigationEvents
import routes.ContactFormPageRoute
import routes.PelviVioPageRoute
import routes.SmsSelectConversationPageRoute

/**
 * The home page's action button, by the tab shown: recent calls open the dial pad, contacts open
 * an empty contact form, messages start a new conversation (or, while the app is not the default
 * SMS app, the page that asks to become it).
 */
class TelsaRioActionHandler(
    private val telsarioStore: FullTelsaRioStore,
    private val navigationState: NavigationStore,
    private val homeState: State<HomeState>,
    private val permissionState: State<DefaultSmsStatusState>,
) : () -> Unit {
    override fun invoke() {
        when (homeState.value.currentTab) {
            HomeTab.RECENT -> telsarioStore.dispatch(FullTelsaRioEvent.Expanded())
            HomeTab.CONTACTS -> navigationState.dispatch(
                NavigationEvents.PushRequested(NavDestination.RouteDestination(ContactFormPageRoute.route))
            )
            HomeTab.MESSAGES -> navigationState.dispatch(
                NavigationEvents.PushRequested(
                    if (permissionState.value.isDefaultSms) {
                        NavDestination.RouteDestination(SmsSelectConversationPageRoute.route)
                    } else {
                        NavDestination.RouteDestination(PelviVioPageRoute.route)
                    }
                )
            )
        }
    }
}
