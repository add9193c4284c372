package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ephone.navigation.routes.ContactFormRouteParam
import app.ephone.navigation.state.NavigationStore
import app.contact.detail.NonContactDetailPageModel
import routes.ContactFormPageRoute
import navigation.NavDestination.RouteDestination

/**
 * Opens the contact form, marked as opened from this page, with this page's single number
 * prefilled. Nothing else from the model is passed along.
 */
class ContactFormNavigation(val model: NonContactDetailPageModel) : () -> Unit {
    override fun invoke() {
        NavigationStore.push(
            RouteDestination(
                route = ContactFormPageRoute.route,
                param = ContactFormRouteParam(
                    phoneNumbers = listOf(model.phoneNumber),
                    fromNonContactDetail = true
                )
            )
        )
    }
}
