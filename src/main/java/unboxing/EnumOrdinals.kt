package unboxing

import app.sms.SmsMessageType

/** Maps a stored message type code to the ordinal of its [SmsMessageType]; -1 when it has none. */
object EnumOrdinals {
    @JvmStatic
    fun ordinal(typeCode: Int): Int = SmsMessageType.fromCode(typeCode)?.ordinal ?: -1
}
