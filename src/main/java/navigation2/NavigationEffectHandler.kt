/*
 * Applies one NavigationEvents value to the NavController and the focus manager. A push is first
 * resolved to a destination. A link with no matching route may instead be dispatched to
 * ActionStore as an action tree. A destination with a guard goes through its chain, which can
 * proceed, cancel or redirect before handleCommand navigates. Pops, finishes and route removals
 * act directly.
 */
package navigation2

import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavHostController
import app.ephone.action.core.domain.models.ActionTree
import app.ephone.action.core.state.ActionStore
import app.ephone.action.core.state.AppActionEvent
import app.ephone.navigation.state.NavigationEvents
import navigation.GuardResult
import navigation.NavDestination
import navigation.chain
import navigation.toCommand
import org.koin.core.context.GlobalContext

class NavigationEffectHandler(
    private val events: NavigationEvents,
    private val navController: NavHostController,
    private val focusManager: FocusManager,
) {
    suspend fun run() {
        when (events) {
            is NavigationEvents.DestinationChanged -> {
            }

            is NavigationEvents.Finished<*> -> {
                // This is a non-forced clear, so a component that has captured focus keeps it.
                focusManager.clearFocus(force = false)
            }

            is NavigationEvents.PopRequested -> {
                focusManager.clearFocus(force = false)
                navController.navigateUp()
            }

            is NavigationEvents.PushRequested -> {
                val command = events.command
                // A link picks the first route whose deep-link pattern matches it; a route command
                // uses its own route.
                val destination = when (command) {
                    is NavDestination.LinkDestination -> routes.firstOrNull { it.matchesDeepLink(command.link) }
                    is NavDestination.RouteDestination<*> -> command.route
                }

                // A link without a matching route is run as an action tree unless its options turn that off
                if (destination == null && command is NavDestination.LinkDestination) {
                    val options = command.options
                    // Missing options count as executing, so an unmatched link with no options
                    // always becomes an action tree.
                    if (options == null || options.executeAsAction) {
                        val actionStore = GlobalContext.get().get<ActionStore>()
                        val tree = ActionTree(command.link)
                        actionStore.dispatch(AppActionEvent.ExecuteActionTree(tree))
                    }
                    // Returns whether or not the action ran, so an unmatched link never navigates.
                    return
                }

                // A null destination, or one without a guard, navigates straight away.
                val guard = destination?.guard
                if (null == guard) {
                    handleCommand(command, navController)
                } else {
                    when (val next = guard.chain(command)) {
                        is GuardResult.Proceed -> {
                            handleCommand(command, navController)
                        }

                        is GuardResult.Cancel -> {
                        }

                        is GuardResult.Redirect -> {
                            // A redirect navigates to the guard's target and keeps the original
                            // command's options.
                            handleCommand(next.target.toCommand(command.options), navController)
                        }
                    }
                }
            }

            is NavigationEvents.RemoveRoute -> {
                // When pop is false, this event changes nothing here.
                if (events.pop) {
                    navController.popBackStack()
                }
            }
        }
    }
}
