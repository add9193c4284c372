/*
 * A click handler for a thread row with three branches. In selection mode it flips the thread's
 * selection. For a locked thread it pushes the passcode lock page. Otherwise it opens the chat
 * page. Context and NavigationStore are fetched from the Koin application held in KoinHolder, and
 * each lookup throws if Koin has not started.
 */
package app.lock.ui2

import android.content.Context
import android.provider.Settings
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.routes.PasscodeRoutes
import app.ephone.navigation.routes.SmsChatPageRouteParam
import app.ephone.navigation.state.NavigationStore
import app.message.state.SmsThread
import app.sms.flow.SmsState
import routes.SmsChatPageRoute
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore
import koin.KoinHolder
import navigation.NavDestination

class SmsThreadSelectionAction(val state: SmsState, val viewModel: SmsStore, val item: SmsThread) : () -> Unit {

    override fun invoke() {
        // Selection mode is checked first, so a locked thread can be selected or deselected
        // without going through the passcode page.
        if (state.isInSelectionMode) {
            val isSelected = item.id in state.threadsState.selectedThreadIds
            
            viewModel.dispatch(
                if (isSelected) {
                    SmsEvents.ThreadEvents.SelectionEvents.Deselected(item.id)
                } else {
                    SmsEvents.ThreadEvents.SelectionEvents.Selected(item.id)
                }
            )
        } else if (item.isLocked) {
            val contextApplication = KoinHolder.application ?: error("KoinApplication has not been started")
            // The device's ANDROID_ID is read through the Context's content resolver and passed to
            // the lock page as uniqueId.
            val uniqueId: String = Settings.Secure.getString(
                contextApplication.koin.get<Context>().contentResolver,
                Settings.Secure.ANDROID_ID,
            )

            val storeApplication = KoinHolder.application ?: error("KoinApplication has not been started")
            // The lock page's returnUrl is the chat route for this same thread id, turned into a
            // string by NavDestination.toUrl.
            storeApplication.koin.get<NavigationStore>().dispatch(NavigationEvents.PushRequested(
                NavDestination.RouteDestination(
                    route = PasscodeRoutes.lockPageRoute, param = PasscodeRoutes.LockPageRouteParam(
                        uniqueId, returnUrl = NavDestination.toUrl(
                            NavDestination.RouteDestination(
                                route = SmsChatPageRoute.route, param = SmsChatPageRouteParam(item.id)
                            )
                        )
                    )
                )
            ))
        } else {
            // Threads that are not locked go straight to their chat with no passcode step.
            val storeApplication = KoinHolder.application ?: error("KoinApplication has not been started")
            storeApplication.koin.get<NavigationStore>().dispatch(NavigationEvents.PushRequested(
                NavDestination.RouteDestination(
                    route = SmsChatPageRoute.route, param = SmsChatPageRouteParam(item.id)
                )
            ))
        }
    }
}
