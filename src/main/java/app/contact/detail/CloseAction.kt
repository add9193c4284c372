/*
 * A close action whose invoke body is empty, so calling it does nothing.
 */
package app.contact.detail

object CloseAction : () -> Unit {
    override fun invoke() {

    }
}
