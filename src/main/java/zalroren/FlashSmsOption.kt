package zalroren

/**
 * How a flash (class 0) SMS is shown; the names are the keys of ResourceKeys.flashModes and are
 * stored by name.
 */
enum class FlashSmsOption {
    HIDE,
    AS_SMS,
    AS_POPUP_DIALOG,
    BOTH,
}
