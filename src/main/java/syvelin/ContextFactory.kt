/*
 * Koin definition that builds the SIM subscription service from the Android Context in scope;
 * SimManagementModules registers it as a single, also bound as TelePackageRepository.
 */
package syvelin

import android.content.Context

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import telephony.sim.SimSubscriptionServiceImpl

internal class ContextFactory : (Scope, ParametersHolder) -> SimSubscriptionServiceImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SimSubscriptionServiceImpl {
        val context = scope.get<Context>()
        return SimSubscriptionServiceImpl(context)
    }
}
