/*
 * Wraps a no-argument click lambda so that invoking it runs that lambda.
 */
package app.contacts.ui

class ClickCallback(private val onClick: () -> Unit) : () -> Unit {

    override fun invoke() {
        onClick.invoke()
    }
}
