/*
 * Registers the invite feature in Koin: the API datasource built by Retrofit, the repository,
 * store handler, event processor, controller and presenter as singletons, plus a navigation route
 * and guard. The route and guard are bound to shared interfaces, so each uses a qualifier to stay
 * distinct from other features' bindings.
 */
package rf

import app.ephone.invites.core.state.InvitesStoreHandler
import app.ephone.invites.infrastructure.datasource.InviteAPIDatasource
import navigation.ComposableRoute
import navigation.composableRoute
import navigation.NavGuard
import routes.InviteFriendRoute
import routes.InviteFriendRouteParam
import ma.FunctionNavGuard
import account.constraint.AlwaysSatisfied
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module
import app.storage.EventRepository
import app.invites.filter.InvitesStoreEventProcessor
import sf.InvitesRepositoryImpl
import retrofit2.Retrofit
import app.invites.ui.InviteFriendComponent
import invites2.InvitesActions
import invites2.InvitesController
import invites.InviteFriendPresenter

object InviteModuleHolder {
    val inviteModule = module {
        single<InviteAPIDatasource> { get<Retrofit>().create(InviteAPIDatasource::class.java) }

        // Bound as EventRepository, the interface other code requests, with all four constructor
        // arguments resolved by type.
        single<EventRepository> {
            InvitesRepositoryImpl(
                get(),
                get(),
                get(),
                get()
            )
        }

        single { InvitesStoreHandler(get()) }

        single { InvitesStoreEventProcessor(get()) }


        single<InvitesActions> {
            InvitesController(
                invitesStore = get(),
                accountStore = get()
            )
        }

        single {
            InviteFriendPresenter(
                invitesStore = get(),
                accountStore = get()
            )
        }

        single<ComposableRoute>(
            qualifier = qualifier(InviteFriendRoute.route.name)
        ) {
            // The component is created inside the route's content lambda, pulling the shared
            // presenter and controller singletons.
            ComposableRoute.composableRoute<InviteFriendRouteParam> {
                InviteFriendComponent(
                    presenter = get(),
                    controller = get()
                ).render()
            }
        }

        single<NavGuard>(
            qualifier = qualifier("InviteFriendNavGuard")
        ) {
            // The guard's function always returns AlwaysSatisfied.
            FunctionNavGuard {
                AlwaysSatisfied
            }
        }
    }
}
