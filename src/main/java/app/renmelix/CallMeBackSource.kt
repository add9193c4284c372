package app.renmelix

// source of the CallMeBackRequest
public enum class CallMeBackSource {
    /**
     * A new constant forces every exhaustive when over this enum to handle it.
     */
    DRAG_AND_DROP,
    CONTACT_ACTIONS,
    NON_CONTACT_ACTIONS,
    DIALER_PAD,
    ENDED_CALL,
    INTENT_FIRED
}
