package callblocking

import app.ephone.dialogs.BlockedNumbersController
import app.ephone.dialogs.BlockedNumbersControllerImpl
import app.ephone.dialogs.BlockedNumbersPresenter
import app.ephone.dialogs.BlockedNumbersScreen
import navigation.ComposableRoute
import navigation.of
import org.koin.core.qualifier.named
import org.koin.dsl.module
import routes.BlockedNumbersPageRoute

/**
 * The blocked-numbers page (/blocked-numbers): its presenter and controller over CallBlockingStore,
 * and the page under the route's name, where RouteDestination looks it up. callModule loads it.
 */
val callBlockingModule = module {
    single { BlockedNumbersPresenter(get(), get()) }

    single<BlockedNumbersController> { BlockedNumbersControllerImpl(get(), get()) }

    single<ComposableRoute>(named(BlockedNumbersPageRoute.route.name)) {
        ComposableRoute.of {
            BlockedNumbersScreen(presenter = get(), controller = get()).render()
        }
    }
}
