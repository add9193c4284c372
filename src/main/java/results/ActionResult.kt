package results

/**
 * What an app action performer (EPhoneApplication) gives back on success.
 */
sealed interface ActionResult {
    /** The action ran (or, for the send-money actions, its flow started). */
    object Done : ActionResult
}
