package app.call.profile

/**
 * One entry of the call screen's profile area: a single call or a conference. Sealed, so the
 * call list draws every kind.
 */
sealed interface CallModel {
    val callId: String
}
