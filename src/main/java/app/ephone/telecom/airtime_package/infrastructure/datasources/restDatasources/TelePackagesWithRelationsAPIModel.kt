package app.ephone.telecom.airtime_package.infrastructure.datasources.restDatasources

import androidx.annotation.Keep
import app.ephone.telecom.airtime_package.infrastructure.models.apiModels.PrileZoAPIModel
import app.ephone.telecom.airtime_package.infrastructure.models.apiModels.PrileZoCategoryAPIModel
import app.ephone.telecom.airtime_package.infrastructure.models.apiModels.PrileZoDurationAPIModel
import com.google.gson.annotations.SerializedName

@Keep
data class TelePackagesWithRelationsAPIModel(
    @SerializedName("packages")
    val packages : List<PrileZoAPIModel>,
    @SerializedName("categories")
    val categories : List<PrileZoCategoryAPIModel>,
    @SerializedName("durations")
    val durations : List<PrileZoDurationAPIModel>,
)
