/*
 * Koin definition that creates TelePackageCategoriesEffects around a PackageCategoryLoader
 * resolved from the calling scope without a qualifier, so it uses the scope's default loader
 * binding.
 */
package calsatra

import app.ephone.telecom.airtime_package.application.prileZoCategory.TelePackageCategoriesEffects
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.telecom.airtime.PackageCategoryLoader

object CategoryUseCaseFactory: (Scope, ParametersHolder) -> TelePackageCategoriesEffects {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TelePackageCategoriesEffects {
        return TelePackageCategoriesEffects(
                repository = scope.get<PackageCategoryLoader>()
        )
    }
}
