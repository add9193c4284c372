package ussd.login

/**
 * Data class holding event and data strings, compared by value.
 */
data class Message(
	val event: String,
	val data: String,
)
