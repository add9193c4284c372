package app.cache2

/**
 * Function1 that formats a number as a zero-padded two-digit string.
 */
object ZeroPadFormatter : (Any?) -> String {
    /**
     * 7 gives "07", 123 stays "123", and 3.9 truncates to "03". Non-numbers and null throw.
     */
    override fun invoke(value: Any?) = "%02d".format((value as Number).toLong())
}
