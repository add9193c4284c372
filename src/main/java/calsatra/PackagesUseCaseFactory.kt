/*
 * Koin definition that wraps the scope's default TelePackageLoader, looked up without a qualifier,
 * in a new TelePackagesEffects.
 */
package calsatra

import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesEffects
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.telecom.airtime.TelePackageLoader

object PackagesUseCaseFactory: (Scope, ParametersHolder) -> TelePackagesEffects {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TelePackagesEffects {
        return TelePackagesEffects(
                repository = scope.get<TelePackageLoader>()
        )
    }
}
