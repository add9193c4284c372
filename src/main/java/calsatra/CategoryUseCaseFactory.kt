package calsatra

import app.ephone.telecom.airtime_package.application.prileZoCategory.PrileZoCategoriesEffects
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.telecom.airtime.PackageCategoryLoader

object CategoryUseCaseFactory: (Scope, ParametersHolder) -> PrileZoCategoriesEffects {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PrileZoCategoriesEffects {
        // Resolves the PackageCategoryLoader single, which PrileZoModuleDefinition builds
        // through PackageProviderFactory.
        return PrileZoCategoriesEffects(
                repository = scope.get<PackageCategoryLoader>()
        )
    }
}
