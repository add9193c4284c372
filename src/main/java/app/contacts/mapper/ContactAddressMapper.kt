/*
 * Turns one platform postal address, together with the row already stored for it if any, into the
 * ContactAddressDBModel to keep, as the syncEntry override of PlatformSyncManager. Address text,
 * type and primary flags always come from the platform record. Coordinates, the deleted flag and
 * both timestamps come from the stored row. Ids are built by joining the device's ANDROID_ID with
 * platform ids, and the device id is read once when the mapper is built, so Koin's global context
 * must already be started by then.
 */
package app.contacts.mapper

import android.content.Context
import android.provider.Settings
import app.ephone.core.valueObjects.Id
import app.contacts.db.ContactAddressDao
import datasources.PostalAddressDataSource
import app.contact.db.ContactAddressDBModel
import kotlinx.datetime.Clock
import org.koin.core.context.GlobalContext
import app.contacts.model.ContactAddressPlatformModel
import app.sync.PlatformModel
import app.sync.PlatformSyncManager
import sync.SyncContext
import app.sync.SyncEntityType
import app.sync.SyncableModel

class ContactAddressMapper(
    context: Context,
    contactAddressDao: ContactAddressDao,
    contactAddressPlatformDatasource: PostalAddressDataSource
) :
    PlatformSyncManager<ContactAddressPlatformModel, ContactAddressDBModel>(
        context,
        contactAddressPlatformDatasource,
        contactAddressDao,
        SyncEntityType.CONTACT_ADDRESS
    ) {

    // Device id is read through the Koin-provided context, not the constructor one
    private val deviceId: String = Settings.Secure.getString(
        GlobalContext.get().get<Context>().contentResolver,
        Settings.Secure.ANDROID_ID
    )

    override fun syncEntry(local: SyncableModel?, remote: PlatformModel, syncContext: SyncContext): ContactAddressDBModel {
        // A null local means there is no stored row yet; a local of any other model type fails
        // this cast with ClassCastException, as does a remote that is not a
        // ContactAddressPlatformModel.
        val localAddress = local as ContactAddressDBModel?
        val remoteAddress = remote as ContactAddressPlatformModel

        val id = Id.joinIds(deviceId, remoteAddress.id)
        // Keep the stored contact id unless it points to another platform contact
        val contactId =
            if ((localAddress != null) && (localAddress.contactId.split("_")[1] != remoteAddress.contactId)) {
                "${deviceId}_${remoteAddress.contactId}"
            } else {
                // Reached when there is no stored row or its contact id still matches. For
                // example, with device "abc" and stored "abc_42", platform contact "42" keeps
                // "abc_42", while platform contact "57" takes the branch above and gives "abc_57".
                // Only the piece after the first underscore is compared.
                localAddress?.contactId ?: "${deviceId}_${remoteAddress.contactId}"
            }
        val neighbourhood = remoteAddress.neighbourhood
        val street = remoteAddress.street
        val city = remoteAddress.city
        val region = remoteAddress.region
        val country = remoteAddress.country
        // Coordinates have no platform source here, so a new row starts with null latitude and
        // longitude and an existing row keeps its own.
        val latitude = localAddress?.latitude
        val longitude = localAddress?.longitude
        val remoteAddressType = remoteAddress.type
        val isPrimary = remoteAddress.isPrimary

        val isSuperPrimary = remoteAddress.isSuperPrimary
        // New rows get the current epoch milliseconds; createdAt and updatedAt read the clock
        // separately, so they can differ by a millisecond.
        val createdAt = if (localAddress != null) {
            localAddress.createdAt
        } else Clock.System.now().toEpochMilliseconds()
        val updatedAt = if (localAddress != null) {
            localAddress.updatedAt
        } else Clock.System.now().toEpochMilliseconds()
        val isDeleted = if (localAddress != null) {
            localAddress.isDeleted
        } else false

        return ContactAddressDBModel(
            id = id(),
            platformId = remoteAddress.id,
            contactId = contactId,
            neighbourhood = neighbourhood,
            street = street,
            city = city,
            state = region,
            country = country,
            latitude = latitude,
            longitude = longitude,
            type = remoteAddressType,
            isPrimary = isPrimary,
            isSuperPrimary = isSuperPrimary,
            isDeleted = isDeleted,
            deviceId = deviceId,
            updatedAt = updatedAt,
            createdAt = createdAt
        )
    }
}
