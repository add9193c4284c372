package app.ephone.prilezo

/**
 * Joins amount and unit with a pipe, e.g. 1.5 and "GB" give "1.5|GB".
 */
object PrileZoAmountFormatter : (PrileZoAmountDBModel) -> String {
    override operator fun invoke(amount: PrileZoAmountDBModel): String = "${amount.amount}|${amount.unit}"
}

/**
 * Reads back the amounts column that the insert adapter joins with "::" from
 * PrileZoAmountFormatter's "amount|unit" texts. A null or empty column gives no amounts.
 */
object PrileZoAmountParser {
    @JvmStatic
    fun parseAmounts(text: String?): ArrayList<PrileZoAmountDBModel> {
        val amounts = ArrayList<PrileZoAmountDBModel>()
        if (text.isNullOrEmpty()) return amounts
        text.split("::").forEach { item ->
            val amount = item.substringBefore('|')
            val unit = item.substringAfter('|', "")
            amounts.add(PrileZoAmountDBModel(amount.toFloat(), unit))
        }
        return amounts
    }
}
