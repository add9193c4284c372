package app.ephone.prilezo

/**
 * Joins amount and unit with a pipe, e.g. 1.5 and "GB" give "1.5|GB".
 */
object PrileZoAmountFormatter : (PrileZoAmountDBModel) -> String {
    override operator fun invoke(amount: PrileZoAmountDBModel): String = "${amount.amount}|${amount.unit}"
}
