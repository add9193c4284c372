package airtime.services

sealed interface AirtimeFailure {
    /**
     * This is a class, not an object, so every instance is distinct and unequal.
     */
    class Unknown: AirtimeFailure
}
