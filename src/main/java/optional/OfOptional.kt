package optional

/**
 * Null becomes Empty, anything else Loaded; the name that the USSD code uses for toOptional.
 */
fun <T> T?.ofOptional(): Optional<T> = toOptional()
