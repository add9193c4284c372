package app.ephone.telecom.airtime_package.infrastructure.models.apiModels

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Only giftBuyingMethod and currency may be null. Every other field, including the amounts list,
 * must have a value when an instance is built from a response.
 */
@Keep
@Serializable
data class TelePackageAPIModel(
    @field:SerializedName("id")
    val id:String,
    @field:SerializedName("categoryId")
    val categoryId:String,
    @field:SerializedName("durationId")
    val durationId:String,
    @field:SerializedName("description")
    val description:String,
    @field:SerializedName("amounts")
    val amounts: List<TelePackageAmountAPIModel>,
    @field:SerializedName("ownBuyingMethod")
    val ownBuyingMethod:TelePackageBuyingMethodAPIModel,
    @field:SerializedName("giftBuyingMethod")
    val giftBuyingMethod:TelePackageBuyingMethodAPIModel?,
    @field:SerializedName("price")
    val price:Float,
    @field:SerializedName("currency")
    val currency:String?,
    @field:SerializedName("order")
    val order:Int
) {
    // The bundled catalog (airtime.TelePackageCatalog) names the fields as the older configs did.
    companion object {
        operator fun invoke(_id: String, categoryId: String, durationId: String, description: String, amounts: List<TelePackageAmountAPIModel>,
                ussdCode: TelePackageBuyingMethodAPIModel, simCardUssdCode: TelePackageBuyingMethodAPIModel?, cost: Float, costUnit: String?, order: Int) =
            TelePackageAPIModel(_id, categoryId, durationId, description, amounts, ussdCode, simCardUssdCode, cost, costUnit, order)
    }
}
