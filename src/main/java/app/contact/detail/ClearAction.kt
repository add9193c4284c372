/*
 * A clear action whose invoke body is empty, so calling it does nothing.
 */
package app.contact.detail

object ClearAction : () -> Unit {
    override fun invoke() {

    }
}
