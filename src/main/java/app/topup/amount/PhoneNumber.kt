package app.topup.amount

/**
 * Names under which the airtime screens use EthioTelePhoneNumber.
 */
typealias PhoneNumber = EthioTelePhoneNumber
typealias MyPhoneNumber = EthioTelePhoneNumber
typealias EthiopianPhoneNumber = EthioTelePhoneNumber

/**
 * For example, "12345678" gives "0912345678".
 */
fun toLocalFormat(number: String): String = EthioTelePhoneNumber.toLocalFormat(number)
