/*
 * Koin definition that builds the PackageCategoryLoader by pairing the TelePackageConfigSource
 * registered as "remote" with a TelePackageCategoryDao, both resolved from the calling scope.
 */
package calsatra

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.prilezo.cache.TelePackageCategoryDao
import app.telecom.airtime.PackageCategoryLoader
import app.telecom.airtime.TelePackageConfigSource
import prilezo.repository.TelePackageCategoryRepositoryImpl as PackageCategoryRepositoryImpl

object PackageProviderFactory: (Scope, ParametersHolder) -> PackageCategoryLoader {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PackageCategoryLoader {
        return PackageCategoryRepositoryImpl(
               restAPIDatasource = scope.get<TelePackageConfigSource>(named("remote")),
               dao = scope.get<TelePackageCategoryDao>()
        )
    }
}
