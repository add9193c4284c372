/*
 * Produces the content for the SMS compose route. Whenever the route parameter changes, the
 * route's predefined destinations are turned into compose store events and dispatched. The compose
 * screen is then rendered with two more dependencies from the same scope.
 */
package wellerex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import app.ephone.navigation.routes.ComposeRouteParam
import app.ephone.navigation.routes.PreDefinedDestinationItem
import optional.Optional
import drataVik.ComposeStoreEventProcessor
import composescreen.ComposeSmsScreen
import org.koin.core.scope.Scope

internal fun DefaultSmsContentComposable(
    scope: Scope,
): @Composable (Optional<ComposeRouteParam>) -> Unit = { param ->
    val scopedStore = scope.get<ComposeStoreEventProcessor>()
    val contactEntityStore = scope.get<ContactEntityStore>()
    // Forwards the route's predefined destinations to the compose store.
    LaunchedEffect(param) {
        // An absent parameter or a null destination list skips the loop. LaunchedEffect is keyed
        // on param, so the loop re-runs only when param changes.
        param.value()?.predefinedDestinations?.forEach {
            val event = when (it) {
                is PreDefinedDestinationItem.ContactDestination -> {
                    // The contact is read from the store's current snapshot. An unknown id gives a
                    // null event, so that destination is dropped and nothing is dispatched for it.
                    val contact = contactEntityStore.currentState.contactsById[it.contactId]
                    if (contact != null) {
                        ComposeStoreEvents.ContactDestinationAdded(
                            contact,
                            it.phoneNumber
                        )
                    } else null
                }

                is PreDefinedDestinationItem.PhoneDestination -> {
                    ComposeStoreEvents.PhoneDestinationAdded(
                        it.phoneNumber
                    )
                }
            }
            if (event != null) {
                scopedStore.dispatch(event)
            }
        }
    }
    ComposeSmsScreen(scope.get(), scope.get()).render()
}
