package app.sms.ports

import app.sms.model.ZalroRenOption

/** Where the flash SMS display choice is kept. */
interface ZalroRenRepository {
    suspend fun getZalroRenPreference(): ZalroRenOption?

    suspend fun setZalroRenPreference(zalroRenOption: ZalroRenOption)
}
