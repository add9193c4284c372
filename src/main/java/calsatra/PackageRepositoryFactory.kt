package calsatra

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.prilezo.cache.PrileZoCategoryDao
import app.prilezo.cache.PrileZoDao
import app.prilezo.cache.PrileZoDurationDao
import app.telecom.airtime.PrileZoConfigSource
import app.telecom.airtime.PrileZoLoader
import prilezo.repository.TelePackagesRepositoryImpl

object PackageRepositoryFactory: (Scope, ParametersHolder) -> PrileZoLoader {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PrileZoLoader {
        // Both config sources have the same type, so only the "remote" and "local" qualifiers
        // separate them. These names must match the registrations, or resolution fails. The DAOs
        // are resolved without qualifiers.
        return TelePackagesRepositoryImpl(
            packagesRestAPIDatasource = scope.get<PrileZoConfigSource>(named("remote")),
            packageCachedDatasource = scope.get<PrileZoConfigSource>(named("local")),
            packageDao = scope.get<PrileZoDao>(),
            packageCategoryDao = scope.get<PrileZoCategoryDao>(),
            packageDurationDao = scope.get<PrileZoDurationDao>()
        )
    }
}
