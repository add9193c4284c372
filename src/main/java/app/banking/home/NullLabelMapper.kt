package app.banking.home

/**
 * Maps every item to `null`.
 */
internal class NullLabelMapper() : ((Any?) -> Any?) {
    /**
     * Ignores its argument and returns null for every input, including non-null items.
     */
    override operator fun invoke(`item`: Any?): Any? = null
}
