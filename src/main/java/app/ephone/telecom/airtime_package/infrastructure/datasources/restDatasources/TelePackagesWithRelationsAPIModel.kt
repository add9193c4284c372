package app.ephone.telecom.airtime_package.infrastructure.datasources.restDatasources

import androidx.annotation.Keep
import app.ephone.telecom.airtime_package.infrastructure.models.apiModels.PrileZoAPIModel
import app.ephone.telecom.airtime_package.infrastructure.models.apiModels.PrileZoCategoryAPIModel
import app.ephone.telecom.airtime_package.infrastructure.models.apiModels.PrileZoDurationAPIModel
import jy.b_2

@Keep
data class TelePackagesWithRelationsAPIModel(
    @b_2("packages")
    val packages : List<PrileZoAPIModel>,
    @b_2("categories")
    val categories : List<PrileZoCategoryAPIModel>,
    @b_2("durations")
    val durations : List<PrileZoDurationAPIModel>,
)
