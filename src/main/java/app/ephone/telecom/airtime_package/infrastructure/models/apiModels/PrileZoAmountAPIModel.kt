package app.ephone.telecom.airtime_package.infrastructure.models.apiModels

import androidx.annotation.Keep
import jy.b_2
import kotlinx.serialization.Serializable

/**
 * One entry of PrileZoAPIModel.amounts, pairing a Float amount with its unit.
 */
@Keep
@Serializable
data class PrileZoAmountAPIModel(
    @field:b_2("amount")
    val amount:Float,
    @field:b_2("unit")
    val unit:String
)
