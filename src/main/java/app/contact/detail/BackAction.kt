/*
 * A back action whose invoke does nothing when it is called.
 */
package app.contact.detail

object BackAction : () -> Unit {
    override fun invoke() {

    }
}
