/*
 * A dismiss action whose invoke body is empty, so calling it does nothing.
 */
package app.contact.detail

object DismissAction : () -> Unit {
    override fun invoke() {

    }
}
