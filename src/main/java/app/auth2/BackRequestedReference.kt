/*
 * Wraps a callbacks receiver as a no-argument function that forwards back requests.
 */
package app.auth2

class BackRequestedReference(
	private val receiver: AccountScreenCallbacks,
) : Function0<Unit> {
	override fun invoke() = receiver.onBackRequested()
}
