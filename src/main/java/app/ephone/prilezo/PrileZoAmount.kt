package app.ephone.prilezo

/**
 * One quantity in a package, whose amounts list may hold several.
 */
data class PrileZoAmountDBModel(
    val amount: Float,
    val unit: String
)
