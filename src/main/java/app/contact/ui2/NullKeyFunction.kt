/*
 * A key function that returns null for any item it receives.
 */
package app.contact.ui2

object NullKeyFunction : Function1<Any, Any?> {
    override fun invoke(item: Any): Any? = null
}
