package app.sms

/**
 * The box of an SMS, as Telephony numbers it (MESSAGE_TYPE_INBOX = 1 ... MESSAGE_TYPE_QUEUED = 6).
 * The database stores the name.
 */
enum class SmsMessageType(val code: Int) {
    INBOX(1),
    SENT(2),
    DRAFT(3),
    OUTBOX(4),
    FAILED(5),
    QUEUED(6);

    companion object {
        fun fromCode(code: Int): SmsMessageType? = entries.firstOrNull { it.code == code }
    }
}

typealias MessageType = SmsMessageType
