package app.credit.di

import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import app.credit.events.CreditStoreEventProcessor
import app.credit.ui.ComingSoonScreen
import app.credit.ui.CreditPage
import app.credit.ui.CreditPageController
import app.ephone.navigation.routes.CreditPageRouteParam
import app.ephone.navigation.routes.TeleBirrRouteParam
import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import navigation.ComposableRoute
import navigation.create
import org.koin.core.qualifier.named
import org.koin.dsl.module
import presentation.CreditPagePresenter
import routes.CreditPageRoute
import routes.TeleBirrPageRoute

/**
 * The credit page under its route's name (/services/credit), as the navigation host looks it up. The credit
 * store is one object: opening the page loads the credits, leaving it clears the selection. The TeleBirr page
 * (/services/telebirr) is the tree's TeleBirr coming-soon screen: no other TeleBirr page stands in the source.
 */
object CreditModule {
    val creditModule = module {
        single { CreditPageController(get()) }
        single<ComposableRoute>(named(CreditPageRoute.route.name)) {
            val presenter = CreditPagePresenter(get())
            val controller = get<CreditPageController>()
            ComposableRoute.create<CreditPageRouteParam> {
                DisposableEffect(Unit) {
                    CreditStoreEventProcessor.dispatch(CreditStoreEvents.PageOpened)
                    onDispose { CreditStoreEventProcessor.dispatch(CreditStoreEvents.PageClosed) }
                }
                val model by presenter.observeState()
                CreditPage(model, controller)
            }
        }
        single<ComposableRoute>(named(TeleBirrPageRoute.route.name)) {
            ComposableRoute.create<TeleBirrRouteParam> { ComingSoonScreen() }
        }
    }
}
