/*
 * Koin definition that builds a TelePackageCategoriesStore when Koin invokes it, taking its
 * TelePackageCategoriesEffects from the same scope, so that effects type must be resolvable there
 * first.
 */
package calsatra

import app.ephone.telecom.airtime_package.application.prileZoCategory.TelePackageCategoriesEffects
import app.ephone.telecom.airtime_package.application.prileZoCategory.TelePackageCategoriesStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CategoryListUseCaseFactory: (Scope, ParametersHolder) -> TelePackageCategoriesStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TelePackageCategoriesStore {
        return TelePackageCategoriesStore(
              effects = scope.get<TelePackageCategoriesEffects>()
        )
    }
}
