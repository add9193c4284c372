package pl

import app.ephone.libs.permission.state.PermissionStore
import app.ephone.uber.state.CybeNoEffectHandler
import app.ephone.uber.state.CybeNoEvents
import navigation.ComposableRoute
import navigation.create
import androidx.compose.runtime.LaunchedEffect
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.uber.auth.UberApi
import app.uber.auth.UberLoginGateway
import app.uber.auth.UberLoginGatewayImpl
import app.uber.auth.UberStore
import app.screens.CybeNoScreen
import app.ephone.navigation.routes.UberRouteParam
import ul.CybeNoActivityHandler
import vl.CybeNoFlowProvider
import app.ephone.location.MainController
import http.client.HttpClientFactory
import cybeno.CybeNoEffectsProcessor

object UberModule {
    val module = module {
        single { UberApi(HttpClientFactory(null).client) }
        single<UberLoginGateway> { UberLoginGatewayImpl(get()) }
        single { UberStore() }
        single { CybeNoEffectHandler(get(), get()) }
        single { CybeNoEffectsProcessor(get<CybeNoEffectHandler>(), get()) }
        // Bound as MainController, so requests for that type get this handler; asking for
        // CybeNoActivityHandler by its own class will not resolve.
        single<MainController> { CybeNoActivityHandler(get(), PermissionStore) }
        single { CybeNoFlowProvider(get(), PermissionStore) }
        single { CybeNoScreen(get<CybeNoFlowProvider>(), get()) }
        // The route is registered under the "CybeNo" qualifier, so lookups must pass that same
        // name to get it.
        single(named("CybeNo")) { ComposableRoute.create<UberRouteParam> { navbsEntry ->
            val stateHandler = get<CybeNoEffectsProcessor>()
            val param = navbsEntry.value

            // Hands a login redirect code from the route arguments to the page state
            LaunchedEffect(param?.code) {
                // A null code dispatches nothing, so opening the route without a redirect code
                // sends no login event.
                if (navbsEntry.value?.code != null) {
                    stateHandler.dispatch(CybeNoEvents.LoginPageEvents.LoginRedirected(navbsEntry.value?.code!!))
                }
            }

            get<CybeNoScreen>().render()
        } }
    }
}
