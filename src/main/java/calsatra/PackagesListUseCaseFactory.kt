/*
 * Koin definition that creates TelePackagesStore with the TelePackagesEffects resolved from the
 * calling scope, the same store-over-effects-over-loader chain used for categories.
 */
package calsatra

import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesEffects
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PackagesListUseCaseFactory: (Scope, ParametersHolder) -> TelePackagesStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TelePackagesStore {
        return TelePackagesStore(
              effects = scope.get<TelePackagesEffects>()
        )
    }
}
