/*
 * Wraps a click lambda in a class that forwards each call to it.
 */
package app.pagemenu

class ClickCallbackWrapper(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
