package airtime.services

sealed interface AirtimeFailure {
    /**
     * This is a class, not an object, so every instance is distinct and unequal.
     */
    class Unknown: AirtimeFailure

    // The refill order was refused for the account: banned or not found (RefillPage's toast).
    class Network(val error: UserError): AirtimeFailure
}
