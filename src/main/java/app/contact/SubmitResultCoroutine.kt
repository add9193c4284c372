/*
 * Reacts to submit outcomes: a success navigates to the saved contact's detail page, a failure is
 * logged, and any other form event is ignored.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import app.ephone.navigation.routes.ContactDetailRouteParam
import app.ephone.navigation.state.NavigationStore
import app.contact.state.ContactFormState
import logging.AppLogger
import routes.ContactRoutes
import routes.HomePageRoute
import navigation.NavDestination.RouteDestination
import navigation.NavigationOptions

suspend fun SubmitResultCoroutine(
    key1: ContactFormEvents,
    formState: ContactFormState,
) {
    when (key1) {
        is ContactFormEvents.SubmitEvents.Succeeded -> {
            // The detail route is keyed by the contactId carried in the success event, and popTo
            // names the home route as the back-stack target.
            NavigationStore.push(RouteDestination(
                route = ContactRoutes.contactDetailRoute,
                param = ContactDetailRouteParam(key1.contactId),
                options = NavigationOptions(
                    popTo = HomePageRoute.route
                )
            ))
        }
        is ContactFormEvents.SubmitEvents.Failed -> {
            // Only a fixed message is logged, without any contents of the failure event.
            AppLogger.log("Failed saving contact")
        }
        else -> Unit
    }
}
