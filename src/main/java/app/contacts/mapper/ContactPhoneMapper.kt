/*
 * Maps one platform phone number, with its stored row if there is one, to the ContactPhoneDBModel
 * produced by syncEntry for PlatformSyncManager. It keeps both the number as entered on the
 * platform and a normalized copy from PhoneNormalizer, and copies type and primary flags from the
 * platform each time. The deleted flag and timestamps come from the stored row, or false and the
 * current time for a new one. Ids join this device's ANDROID_ID with platform ids.
 */
package app.contacts.mapper

import android.content.Context
import android.provider.Settings
import app.ephone.core.valueObjects.Id
import app.contacts.db.ContactPhoneDao
import datasources.PhoneDataSource
import app.contact.db.ContactPhoneDBModel
import kotlinx.datetime.Clock
import org.koin.core.context.GlobalContext
import app.data.PhoneNormalizer
import app.contacts.model.ContactPhonePlatformModel
import app.sync.PlatformModel
import app.sync.PlatformSyncManager
import sync.SyncContext
import app.sync.SyncEntityType
import app.sync.SyncableModel

class ContactPhoneMapper(
    context: Context,
    contactPhoneDao: ContactPhoneDao,
    contactPhonePlatformDatasource: PhoneDataSource
) : PlatformSyncManager<ContactPhonePlatformModel, ContactPhoneDBModel>(
    context,
    contactPhonePlatformDatasource,
    contactPhoneDao,
    SyncEntityType.CONTACT_PHONE
) {

    // Device id is read through the Koin-provided context, not the constructor one
    private val deviceId: String = Settings.Secure.getString(
        GlobalContext.get().get<Context>().contentResolver,
        Settings.Secure.ANDROID_ID
    )

    override fun syncEntry(local: SyncableModel?, remote: PlatformModel, syncContext: SyncContext): ContactPhoneDBModel {
        val localPhone = local as ContactPhoneDBModel?
        val remotePhone = remote as ContactPhonePlatformModel

        // Invoked at once, unlike the other mappers, which call id() inside the constructor call,
        // so id here already holds the stored value.
        val id = Id.joinIds(deviceId, remotePhone.id).invoke()
        // Keep the stored contact id unless it points to another platform contact
        val contactId = if ((localPhone != null)
            && (localPhone.contactId.split("_")[1] != remotePhone.contactId)) {
            "${deviceId}_${remotePhone.contactId}"
        } else {
            // Same reconciliation as the other detail mappers: the stored contact id survives only
            // while its part after the first underscore matches the platform contact id.
            localPhone?.contactId ?: "${deviceId}_${remotePhone.contactId}"
        }
        // The normalized form goes to sanitizedNumber, while number keeps the platform text
        // unchanged.
        val normalizedNumber = PhoneNormalizer.normalizeNumber(remotePhone.number)
        val number = remotePhone.number
        val remoteType = remotePhone.type
        val isPrimary = remotePhone.isPrimary
        val isSuperPrimary = remotePhone.isSuperPrimary

        val isDeleted = if (localPhone != null) localPhone.isDeleted else false
        val updatedAt = if (localPhone != null) localPhone.updatedAt else Clock.System.now().toEpochMilliseconds()
        val createdAt = if (localPhone != null) localPhone.createdAt else Clock.System.now().toEpochMilliseconds()

        return ContactPhoneDBModel(id = id,
            platformId = remotePhone.id,
            isDeleted = isDeleted,
            updatedAt = updatedAt,
            contactId = contactId,
            number = number,
            sanitizedNumber = normalizedNumber,
            type = remoteType,
            isPrimary = isPrimary,
            isSuperPrimary = isSuperPrimary,
            deviceId = deviceId,
            createdAt = createdAt
        )
    }

}
