/*
 * Lists the three sources from which a send-money action can start.
 */
package sendmoney.flow2

enum class SendMoneySource {
    BALANCE_TRANSFER,
    APP_ACTION,
    SMS_ACTION,
}
