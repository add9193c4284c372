package app.calllog.model

/**
 * Merging requires equal types, so different kinds of call never share a group.
 */
enum class CallLogType {
    INCOMING,
    OUTGOING,
    MISSED,
    /**
     * The call was from a voice mail service.
     */
    VOICE_MAIL,

    /**
     * The call was rejected by the user.
     */
    REJECTED,

    /**
     * The call was blocked.
     */
    BLOCKED,

    /**
     * The call was answered externally, on another device.
     */
    EXTERNALLY_ANSWERED,
}
