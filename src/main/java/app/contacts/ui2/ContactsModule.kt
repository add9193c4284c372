package app.contacts.ui2

import org.koin.dsl.module
import kotlinx.coroutines.i0_2
import navigation.ComposableRoute
import org.koin.core.module.Module
import routes.ContactRoutes
import routes.EmergencyContactPageRoute

object ContactsModule {
    val contactsModule: Module = module {
        // Each route is a Koin single under its own named qualifier, so the qualifiers must stay
        // distinct.
        single<ComposableRoute>(i0_2.f0("ContactDetailPage")) {
            ComposableRoute.composableRoute(ContactComposables.contactDetailComposable)
        }
        // This qualifier is read from the route object, so it follows any change to that route
        // string.
        single(i0_2.f0(ContactRoutes.nonContactDetailRoute.route)) {
            ComposableRoute.composableRoute(ContactComposables.nonContactDetailComposable)
        }

        single<ComposableRoute>(i0_2.f0("ContactFormPage")) {
            ComposableRoute.composableRoute(ContactComposables.contactFormComposable)
        }
        single(i0_2.f0(EmergencyContactPageRoute.route)) {
            ComposableRoute.composableRoute(ContactComposables.emergencyContactsComposable)
        }
    }
}
