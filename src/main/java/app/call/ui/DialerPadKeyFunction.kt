package app.call.ui

/**
 * Passes dialer keys to the controller through a plain (String) -> Unit callback.
 */
class DialerPadKeyFunction(
    private val controller: CallController,
): (String) -> Unit {
    override fun invoke(key: String) {
        controller.onDialerPadKeyClicked(key)
    }
}
