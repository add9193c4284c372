/*
 * A mapper that ignores its input and always returns null.
 */
package app.sms.chat

class NullMapper : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
