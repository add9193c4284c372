package topup

/**
 * The airtime screens parse numbers with the same rule as EthioTelePhoneNumber.
 */
typealias PhoneNumber = app.topup.amount.EthioTelePhoneNumber
