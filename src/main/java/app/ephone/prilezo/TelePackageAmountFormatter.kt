package app.ephone.prilezo

/**
 * Joins amount and unit with a pipe, e.g. 1.5 and "GB" give "1.5|GB".
 */
object TelePackageAmountFormatter : (TelePackageAmountDBModel) -> String {
    override operator fun invoke(amount: TelePackageAmountDBModel): String = "${amount.amount}|${amount.unit}"
}

/**
 * Reads back the amounts column that the insert adapter joins with "::" from
 * TelePackageAmountFormatter's "amount|unit" texts. A null or empty column gives no amounts.
 */
object TelePackageAmountParser {
    @JvmStatic
    fun parseAmounts(text: String?): ArrayList<TelePackageAmountDBModel> {
        val amounts = ArrayList<TelePackageAmountDBModel>()
        if (text.isNullOrEmpty()) return amounts
        text.split("::").forEach { item ->
            val amount = item.substringBefore('|')
            val unit = item.substringAfter('|', "")
            amounts.add(TelePackageAmountDBModel(amount.toFloat(), unit))
        }
        return amounts
    }
}
