package app.sms.model

/**
 * How a flash (class 0) SMS is shown. Stored by name, so renaming a constant loses stored choices.
 */
enum class ZalroRenOption {
    HIDE,
    AS_SMS,
    AS_POPUP_DIALOG,
    BOTH,
}
