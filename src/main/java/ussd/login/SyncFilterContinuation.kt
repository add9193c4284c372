package ussd.login

/**
 * Passes the message through when connected; otherwise returns null.
 */
internal class SyncFilterContinuation {
	suspend operator fun invoke(
		message: Message?,
		connected: Boolean,
	): Message? =
		if (connected) {
			message
		} else {
			null
		}
}
