/*
 * Declares a Koin module that registers the contact screens as ComposableRoute singletons, each
 * wrapping one lambda from ContactComposables and keyed by a named qualifier.
 */
package app.contacts.ui2

import org.koin.dsl.module
import org.koin.core.qualifier.named
import navigation.ComposableRoute
import navigation.composableRoute
import org.koin.core.module.Module
import routes.ContactRoutes
import routes.EmergencyContactPageRoute

object ContactsModule {
    val contactsModule: Module = module {
        // Two qualifiers are string literals and two come from route objects' names, so a lookup
        // must pass exactly the same name to get the matching route.
        single<ComposableRoute>(named("ContactDetailPage")) {
            ComposableRoute.composableRoute(ContactComposables.contactDetailComposable)
        }
        single(named(ContactRoutes.nonContactDetailRoute.name)) {
            ComposableRoute.composableRoute(ContactComposables.nonContactDetailComposable)
        }

        single<ComposableRoute>(named("ContactFormPage")) {
            ComposableRoute.composableRoute(ContactComposables.contactFormComposable)
        }
        single(named(EmergencyContactPageRoute.route.name)) {
            ComposableRoute.composableRoute(ContactComposables.emergencyContactsComposable)
        }
    }
}
