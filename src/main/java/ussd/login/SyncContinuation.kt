package ussd.login

import app.ephone.ussd.device_runner.domain.SocketConnection

/**
 * Forwards each message it is invoked with to the connection's handleMessage.
 */
internal class SyncContinuation(
	private val connection: SocketConnection,
) {
	suspend operator fun invoke(message: Message) {
		connection.handleMessage(message)
	}
}
