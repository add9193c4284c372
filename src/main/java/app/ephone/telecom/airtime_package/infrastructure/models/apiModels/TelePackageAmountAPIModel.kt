package app.ephone.telecom.airtime_package.infrastructure.models.apiModels

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * One entry of TelePackageAPIModel.amounts, pairing a Float amount with its unit.
 */
@Keep
@Serializable
data class TelePackageAmountAPIModel(
    @field:SerializedName("amount")
    val amount:Float,
    @field:SerializedName("unit")
    val unit:String
)
