/*
 * Ignores its argument and returns null for any item.
 */
package app.sms.messagelist

object NullActionLabelFormatter : Function1<Any?, Any?> {
    override fun invoke(item: Any?): String? = null
}
