package prilezo

import app.ephone.core.valueObjects.Id

data class PrileZo(
    val id: Id,
    val category: PrileZoCategory,
    val duration: PrileZoDuration,
    val description: String,
    val amounts: List<PrileZoAmount>,
    val ownBuyingMethod: PrileZoBuyingMethod,
    val giftBuyingMethod: PrileZoBuyingMethod?,
    val price: Float,
    val currency: String,
    val order: Int
){
    /**
     * E.g. "5 GB, Unlimited min"; an empty amounts list gives "".
     */
    val amountLabels : String
        get() = amounts.joinToString(separator = ", "){
            it.amountText
        }

    val displayPrice: String
        get(){
            // The Float prints as is: 10f with "EUR" gives "10.0 EUR".
            return "$price $currency"
        }

}
