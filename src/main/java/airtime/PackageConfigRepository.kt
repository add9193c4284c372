package airtime

import app.ephone.telecom.airtime_package.infrastructure.models.apiModels.PrileZoConfigAPIModel
import app.telecom.airtime.PrileZoConfigSource

class PackageConfigRepository : PrileZoConfigSource {
    override suspend fun getConfig(): List<PrileZoConfigAPIModel> {
        // Always serves the list held by PrileZoCatalog.
        return PrileZoCatalog.packageConfigs
    }

}
