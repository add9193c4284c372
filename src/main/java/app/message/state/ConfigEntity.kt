/*
 * Describes typed spans detected in text, each holding start and end offsets and the matched
 * value. Only startsAt and value are abstract, so code holding the base type must match the
 * subtype to read endsAt.
 */
package app.message.state

sealed class ConfigEntity {
 data class URLEntity(override val startsAt: Int, val endsAt: Int, override val value: String): ConfigEntity()
 data class DateEntity(override val startsAt: Int, val endsAt: Int, override val value: String): ConfigEntity()
 data class PhoneNumberEntity(override val startsAt: Int, val endsAt: Int, override val value: String): ConfigEntity()
 data class OTPEntity(override val startsAt: Int, val endsAt: Int, override val value: String): ConfigEntity()
 data class EmailEntity(override val startsAt: Int, val endsAt: Int, override val value: String): ConfigEntity()
 /**
  * Bank-account spans also carry the id of the bank configuration they matched.
  */
 data class BankAccountEntity(val bankConfigId: String, override val startsAt: Int, val endsAt: Int, override val value: String): ConfigEntity()
 abstract val startsAt: Int
 abstract val value: String
}
