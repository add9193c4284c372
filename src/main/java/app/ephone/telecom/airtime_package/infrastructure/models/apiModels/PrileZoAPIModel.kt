package app.ephone.telecom.airtime_package.infrastructure.models.apiModels

import androidx.annotation.Keep
import jy.b_2
import kotlinx.serialization.Serializable

/**
 * Only giftBuyingMethod and currency may be null. Every other field, including the amounts list,
 * must have a value when an instance is built from a response.
 */
@Keep
@Serializable
data class PrileZoAPIModel(
    @field:b_2("id")
    val id:String,
    @field:b_2("categoryId")
    val categoryId:String,
    @field:b_2("durationId")
    val durationId:String,
    @field:b_2("description")
    val description:String,
    @field:b_2("amounts")
    val amounts: List<PrileZoAmountAPIModel>,
    @field:b_2("ownBuyingMethod")
    val ownBuyingMethod:PrileZoBuyingMethodAPIModel,
    @field:b_2("giftBuyingMethod")
    val giftBuyingMethod:PrileZoBuyingMethodAPIModel?,
    @field:b_2("price")
    val price:Float,
    @field:b_2("currency")
    val currency:String?,
    @field:b_2("order")
    val order:Int
)
