/*
 * Function object that forwards each call unchanged to the wrapped callback.
 */
package app.sms.messagelist

class UnitCallbackWrapper(private val callback: () -> Unit): () -> Unit {
    override fun invoke() {
        callback()
    }
}
