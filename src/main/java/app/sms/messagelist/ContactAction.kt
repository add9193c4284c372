/*
 * Twelve contact actions in declaration order, so ordinals run from CALL at 0 to
 * ADD_BANK_TO_CONTACT at 11.
 */
package app.sms.messagelist

enum class ContactAction {
    CALL,
    ADD_TO_CONTACT,
    SEND_EMAIL,
    BROWSE,
    ADD_TO_CALENDAR,
    SEND_SMS,
    COPY,
    SHARE,
    BANK_SEND_MONEY,
    WALLET_SEND_MONEY,
    SEND_AIRTIME,
    ADD_BANK_TO_CONTACT
}
