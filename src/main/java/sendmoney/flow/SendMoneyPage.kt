/*
 * Lists the three send-money pages, where SELECT_BANK_PAGE is the state's starting page.
 */
package sendmoney.flow

enum class SendMoneyPage {
    SELECT_BANK_PAGE,
    SEND_FOR_PAGE,
    ENTER_AMOUNT_PAGE
}
