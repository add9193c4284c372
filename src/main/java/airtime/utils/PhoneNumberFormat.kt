package airtime.utils

import app.topup.amount.EthioTelePhoneNumber

/**
 * The eight subscriber digits in international form: "12345678" gives "+251912345678".
 */
fun String.toInternationalFormat(): String = EthioTelePhoneNumber.toInternationalFormat(this)
