/*
 * Koin definition that returns the single PackageBuyingStore instance named by the type itself, so
 * every resolution gets that same object.
 */
package calsatra

import app.ephone.telecom.airtime_package.application.packageBuying.PackageBuyingStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PackageBuyingServiceFactory: (Scope, ParametersHolder) -> PackageBuyingStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PackageBuyingStore {
        return PackageBuyingStore
    }
}
