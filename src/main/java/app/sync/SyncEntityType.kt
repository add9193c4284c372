/*
 * Lists the kinds of records synced; each sync logs its name.
 */
package app.sync

enum class SyncEntityType {
    CALL_LOG,
    SMS_THREAD,
    SMS_MESSAGE,
    CONTACT,
    CONTACT_PHONE,
    CONTACT_EMAIL,
    CONTACT_ADDRESS,
    CONTACT_IM,
    CONTACT_BANK_ACCOUNT,
    CONTACT_WALLET_ACCOUNT,
    ;
}
