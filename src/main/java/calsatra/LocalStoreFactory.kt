/*
 * Koin definition that exposes a new PackageConfigRepository under the TelePackageConfigSource
 * interface.
 */
package calsatra

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import airtime.PackageConfigRepository
import app.telecom.airtime.TelePackageConfigSource

object LocalStoreFactory: (Scope, ParametersHolder) -> TelePackageConfigSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TelePackageConfigSource {
        // Built directly with no dependencies, unlike the Retrofit-backed source in
        // RestApiFactory.
        return PackageConfigRepository()
    }
}
