package app.bank.ussd

/**
 * Output of one bank action; extracted holds the values read from the bank's reply by key.
 */
data class BankActionResult(
    val goal: String,
    val sessionId: String,
    val message: String,
    val extracted: Map<String, String>,
)
