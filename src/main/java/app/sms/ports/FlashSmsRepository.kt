package app.sms.ports

import app.sms.model.FlashSmsOption

/** Where the flash SMS display choice is kept. */
interface FlashSmsRepository {
    suspend fun getFlashSmsPreference(): FlashSmsOption?

    suspend fun setFlashSmsPreference(flashSmsOption: FlashSmsOption)
}
