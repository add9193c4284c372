package app.ephone.contacts.core.infrastructure.datasources.platformDatasources

/**
 * The messenger a contact's IM data row belongs to, told apart by the row's mime type. Stored by
 * ordinal (ContactImDBModel.protocol), so the order of the entries is part of the stored value.
 */
enum class AddressType {
    Telegram,
    Signal,
    Tachyon,
    Imo,
    WeChat,
}
