package enumnames

import app.sms.SmsMessageType

/** Readable name of a message type code: the [SmsMessageType] name, or the number itself. */
object MessageTypeNames {
    @JvmStatic
    fun nameOf(typeCode: Int): String = SmsMessageType.fromCode(typeCode)?.name ?: typeCode.toString()
}
