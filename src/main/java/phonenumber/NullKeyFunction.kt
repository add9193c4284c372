/*
 * A function object that ignores its argument and always returns null.
 */
package phonenumber

object NullKeyFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
