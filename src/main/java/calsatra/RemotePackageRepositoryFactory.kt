/*
 * Koin definition that builds the TelePackageDurationLoader from the "remote"
 * TelePackageConfigSource and a TelePackageDurationDao, both taken from the calling scope.
 */
package calsatra

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.prilezo.cache.TelePackageDurationDao
import app.telecom.airtime.TelePackageConfigSource
import app.telecom.airtime.TelePackageDurationLoader
import prilezo.repository.TelePackageDurationRepositoryImpl

object RemotePackageRepositoryFactory: (Scope, ParametersHolder) -> TelePackageDurationLoader {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TelePackageDurationLoader {
        // Same remote-plus-DAO pairing as the category loader; the result is typed only as the
        // interface, so callers see just TelePackageDurationLoader.
        return TelePackageDurationRepositoryImpl(
               restAPIDatasource = scope.get<TelePackageConfigSource>(named("remote")),
              dao = scope.get<TelePackageDurationDao>()
        )
    }
}
