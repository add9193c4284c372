/*
 * Values for BalanceTransferRequest.source, naming where the transfer was started.
 */
package sk

enum class UssdStep {
    DIALER_PAD, DRAG_AND_DROP, CONTACT_ACTIONS, NON_CONTACT_ACTIONS, CALL_ME_BACK_REQUEST,
    EXTERNAL_INTENT, ENDED_CALL, SMS_ACTIONS
}
