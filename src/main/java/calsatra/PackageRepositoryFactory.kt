/*
 * Koin definition that assembles the TelePackageLoader from two TelePackageConfigSource instances,
 * one named "remote" and one named "local", plus the DAOs for packages, categories and durations.
 * All five come from the calling scope, so each must be registered there before this runs.
 */
package calsatra

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.prilezo.cache.TelePackageCategoryDao
import app.prilezo.cache.TelePackageDao
import app.prilezo.cache.TelePackageDurationDao
import app.telecom.airtime.TelePackageConfigSource
import app.telecom.airtime.TelePackageLoader
import prilezo.repository.TelePackagesRepositoryImpl

object PackageRepositoryFactory: (Scope, ParametersHolder) -> TelePackageLoader {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TelePackageLoader {
        return TelePackagesRepositoryImpl(
            packagesRestAPIDatasource = scope.get<TelePackageConfigSource>(named("remote")),
            packageCachedDatasource = scope.get<TelePackageConfigSource>(named("local")),
            packageDao = scope.get<TelePackageDao>(),
            packageCategoryDao = scope.get<TelePackageCategoryDao>(),
            packageDurationDao = scope.get<TelePackageDurationDao>()
        )
    }
}
