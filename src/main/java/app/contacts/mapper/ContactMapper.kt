/*
 * Maps one platform contact, and its stored row if any, to the ContactDBModel kept in the local
 * database. Name, photo URI, starred flag and lookup URI are taken from the platform record, while
 * the deleted flag and timestamps come from the stored row, or false and now for a new one. Unlike
 * the detail mappers, it has no parent contact id to reconcile. When the platform lookup key is
 * blank, it falls back to the stored key or a fixed placeholder.
 */
package app.contacts.mapper

import android.content.Context
import android.provider.ContactsContract
import android.provider.Settings
import app.ephone.core.valueObjects.Id
import app.contacts.db.ContactDao
import datasources.ContactDataSource
import app.contact.db.ContactDBModel
import kotlinx.datetime.Clock
import org.koin.core.context.GlobalContext
import app.contacts.model.ContactPlatformModel
import app.sync.PlatformModel
import app.sync.PlatformSyncManager
import sync.SyncContext
import app.sync.SyncEntityType
import app.sync.SyncableModel

class ContactMapper(
    context: Context,
    contactDao: ContactDao,
    contactPlatformDatasource: ContactDataSource
) : PlatformSyncManager<ContactPlatformModel, ContactDBModel>(
    context, contactPlatformDatasource,
    contactDao, SyncEntityType.CONTACT
) {

    // Device id is read through the Koin-provided context, not the constructor one
    private val deviceId: String = Settings.Secure.getString(
        GlobalContext.get().get<Context>().contentResolver,
        Settings.Secure.ANDROID_ID
    )

    override fun syncEntry(local: SyncableModel?, remote: PlatformModel, syncContext: SyncContext): ContactDBModel {
        val localContact = local as ContactDBModel?
        val remoteContact = remote as ContactPlatformModel

        val platformId = remoteContact.id
        val lookup = remoteContact.lookup
        // ContactsContract builds the content lookup URI from the numeric platform id and the
        // platform lookup key as received, before any fallback below applies.
        val lookupUri = ContactsContract.Contacts.getLookupUri(platformId, lookup)

        val id = Id.joinIds(deviceId, platformId)
        val nameString = remoteContact.name
        val remotePhotoUri = remoteContact.photoURI
        val isStarred = remoteContact.isStarred
        val isDeleted = if (localContact != null) localContact.isDeleted else false
        var localLookup = remoteContact.lookup
        // Fall back to the stored lookup key, or a placeholder when none is known
        if (localLookup.isBlank()) {
            // Blank means empty or whitespace only. For example, a stored "k1" replaces a blank
            // platform key, and with no stored row the placeholder is used.
            localLookup = localContact?.lookup ?: "--:--"
        }
        val localLookupUri = lookupUri.toString()
        val updatedAt = if (localContact != null) localContact.updatedAt else Clock.System.now().toEpochMilliseconds()
        val createdAt = if (localContact != null) localContact.createdAt else Clock.System.now().toEpochMilliseconds()

        return ContactDBModel(id = id(),
            platformId = platformId,
            name = nameString,
            photoURI = remotePhotoUri,
            isStarred = isStarred,
            isDeleted = isDeleted,
            deviceId = deviceId,
            lookup = localLookup,
            lookupUri = localLookupUri,
            createdAt = createdAt,
            updatedAt = updatedAt
        )
    }
}
