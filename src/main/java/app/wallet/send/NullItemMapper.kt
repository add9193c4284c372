package app.wallet.send

// Maps every item to no value.
public object NullItemMapper : Function1<Any?, Any?> {
    /**
     * Ignores the item and returns null for any input, including null.
     */
    public override fun invoke(item: Any?): Any? {
        return null
    }
}
