package calsatra

import app.ephone.telecom.airtime_package.application.prileZoCategory.PrileZoCategoriesEffects
import app.ephone.telecom.airtime_package.application.prileZoCategory.PrileZoCategoriesStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CategoryListUseCaseFactory: (Scope, ParametersHolder) -> PrileZoCategoriesStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PrileZoCategoriesStore {
        // The store's repo is the effects object, not the loader. It gets the single built by
        // CategoryUseCaseFactory.
        return PrileZoCategoriesStore(
              effects = scope.get<PrileZoCategoriesEffects>()
        )
    }
}
