package app.ephone.prilezo

/**
 * One quantity in a package, whose amounts list may hold several.
 */
data class TelePackageAmountDBModel(
    val amount: Float,
    val unit: String
)
