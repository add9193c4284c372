package app.bank.ussd

/**
 * One account read from the bank's account list at registration; indexInUssd is -1 when the reply
 * gave no index.
 */
data class ChildBankAccountExtractionResult(
    val indexInUssd: Int,
    val accountName: String?,
    val accountNumber: String,
    val currency: String?,
)
