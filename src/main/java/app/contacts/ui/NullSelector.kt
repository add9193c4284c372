/*
 * Returns null for any input, including null.
 */
package app.contacts.ui

object NullSelector : Function1<Any?, Any?> {
    @JvmField
    val instance = NullSelector

    override fun invoke(it: Any?): Any? {
        return null
    }
}
