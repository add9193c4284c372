/*
 * Builds an AppInfoProvider as a Koin definition. It resolves four dependencies from the scope and
 * ignores the parameters holder. Any type missing from the scope makes get throw before the
 * provider is built.
 */
package app.ephone.actions

import android.content.Context
import app.analytics.SessionProvider
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.navigation.state.NavigationStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextNavigationFactory : Function2<Scope, ParametersHolder, AppInfoProvider> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AppInfoProvider {
        val param1 = p1.get<Context>()                           // context
        val param2 = p1.get<SessionProvider>()         // analytics
        val param3 = p1.get<ActivityManagerStore>()               // activity
        val param4 = p1.get<NavigationStore>()  // nav
        // The SessionProvider instance is passed in as networkStatusProviderService.
        return AppInfoProvider(
            context = param1,
            networkStatusProviderService = param2,
            activityManagerStore = param3,
            navigationStore = param4
        )
    }
}
