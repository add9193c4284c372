/*
 * A reset action whose invoke body is empty, so calling it does nothing.
 */
package app.contact.detail

object ResetAction : () -> Unit {
    override fun invoke() {

    }
}
