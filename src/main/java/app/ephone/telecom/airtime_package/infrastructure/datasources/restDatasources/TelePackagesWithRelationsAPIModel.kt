/*
 * Describes the JSON body that Gson maps into packages, categories and durations, which arrive as
 * three separate lists.
 */
package app.ephone.telecom.airtime_package.infrastructure.datasources.restDatasources

import androidx.annotation.Keep
import app.ephone.telecom.airtime_package.infrastructure.models.apiModels.TelePackageAPIModel
import app.ephone.telecom.airtime_package.infrastructure.models.apiModels.TelePackageCategoryAPIModel
import app.ephone.telecom.airtime_package.infrastructure.models.apiModels.TelePackageDurationAPIModel
import com.google.gson.annotations.SerializedName

@Keep
data class TelePackagesWithRelationsAPIModel(
    @SerializedName("packages")
    val packages : List<TelePackageAPIModel>,
    @SerializedName("categories")
    val categories : List<TelePackageCategoryAPIModel>,
    @SerializedName("durations")
    val durations : List<TelePackageDurationAPIModel>,
)
