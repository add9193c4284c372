package prilezo

import app.ephone.core.valueObjects.Id

data class TelePackage(
    val id: Id,
    val category: TelePackageCategory,
    val duration: TelePackageDuration,
    val description: String,
    val amounts: List<TelePackageAmount>,
    val ownBuyingMethod: TelePackageBuyingMethod,
    val giftBuyingMethod: TelePackageBuyingMethod?,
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
