package app.sms.model

/**
 * How a flash (class 0) SMS is shown: the one enum is zalroren.FlashSmsOption (the settings UI
 * names it there); the SMS ports name it here.
 */
typealias FlashSmsOption = zalroren.FlashSmsOption
