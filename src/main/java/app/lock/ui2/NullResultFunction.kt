package app.lock.ui2

/**
 * Ignores its argument and always returns null, for any input.
 */
object NullResultFunction : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
