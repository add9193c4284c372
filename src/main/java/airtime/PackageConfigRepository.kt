/*
 * Serves package configuration by returning TelePackageCatalog.packageConfigs as is, with no fetch
 * or transformation here.
 */
package airtime

import app.ephone.telecom.airtime_package.infrastructure.models.apiModels.TelePackageConfigAPIModel
import app.telecom.airtime.TelePackageConfigSource

class PackageConfigRepository : TelePackageConfigSource {
    override suspend fun getConfig(): List<TelePackageConfigAPIModel> {
        return TelePackageCatalog.packageConfigs
    }

}
