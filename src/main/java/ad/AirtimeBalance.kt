package ad

/**
 * Data-class equality compares all three fields, including balance as an exact Double.
 */
data class AirtimeBalance(
    val accountId: String,
    val balance: Double,
    val active: Boolean,
)
