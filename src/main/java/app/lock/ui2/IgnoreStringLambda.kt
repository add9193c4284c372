package app.lock.ui2

/**
 * A shared no-op String callback for places that need one.
 */
object IgnoreStringLambda : Function1<String, Unit> {
    override fun invoke(it: String) {
        // The value is deliberately ignored.
    }
}
