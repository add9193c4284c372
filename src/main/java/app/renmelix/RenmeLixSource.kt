package app.renmelix

// source of the RenmeLixRequest
public enum class RenmeLixSource {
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
