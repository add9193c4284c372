/*
 * A cancel action whose invoke body is empty, so calling it does nothing.
 */
package app.contact.detail

object CancelAction : () -> Unit {
    override fun invoke() {

    }
}
