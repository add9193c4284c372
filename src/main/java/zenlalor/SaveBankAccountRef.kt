/*
 * Saves a contact's bank account as the primary one. It takes the DAO and the Android context from
 * the global Koin holder, reads the device's ANDROID_ID, and passes replaceAll a single-row list
 * stamped with the current time.
 */
package zenlalor

import android.content.Context
import android.provider.Settings
import app.contact.db.PartialContactBankAccountDBModel
import app.contacts.db.ContactBankAccountDao
import navigation2.KoinHolder
import sendmoney.flow.SaveBankAccountParameter

object SaveBankAccountRef {
    suspend operator fun invoke(parameter: SaveBankAccountParameter) {
        // Each lookup throws IllegalStateException when the holder or its Koin instance is null,
        // so this call must not run before the Koin application has started.
        val accountDao = KoinHolder.instance?.koin?.get<ContactBankAccountDao>()
            ?: throw IllegalStateException("KoinApplication has not been started")

        val context = KoinHolder.instance?.koin?.get<Context>()
            ?: throw IllegalStateException("KoinApplication has not been started")

        val deviceId =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        accountDao.replaceAll(
            listOf(
                PartialContactBankAccountDBModel(
                    contactId = parameter.contactId,
                    bankAccountName = parameter.bankOwnerName,
                    bankAccountNumber = parameter.bankAccountNumber,
                    configId = parameter.bankConfigId,
                    isPrimary = true,
                    deviceId = deviceId,
                    updatedAt = System.currentTimeMillis(),
                ),
            ),
        )
    }
}
