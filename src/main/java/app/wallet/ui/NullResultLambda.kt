/*
 * A single shared function object that ignores its argument and returns null for any input.
 */
package app.wallet.ui

private object NullResultLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
