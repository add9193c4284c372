/*
 * Flips a contact's favorite flag once contacts write permission is granted, updating the local
 * record and then the platform contact; on denial nothing changes and a failure is returned.
 */
package contacts.usecases

import app.contact.model2.ContactError
import app.contacts.Contact
import app.contacts.db.ContactDao
import datasources.ContactDataSource
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.permission.state.PermissionStore
import permission2.ContactsWrite
import permission2.PermissionResult
import result.Result
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class ToggleContactsFavoriteUseCase(
    private val contactDao: ContactDao,
    private val contactsPlatformDatasource: ContactDataSource,
    private val activityManagerStore: ActivityManagerStore,
) {
    suspend fun toggle(contact: Contact): Result<ContactError, Unit> = coroutineScope {
        // Throws when no activity record is active.
        val activity = activityManagerStore.getFirstActiveRecord()!!
        val permissionResult = PermissionStore.requestOneAndGetResult(
            ContactsWrite,
            57,
            by = activity.activity::class
        )
        if (permissionResult[ContactsWrite] is PermissionResult.Granted) {
            // The new value is the negation of the passed contact's flag, not of the stored one.
            contactDao.updateStarred(contact.id, !contact.isStarred)
            launch {
                // Without a platform id only the local record changes; coroutineScope waits for
                // this child before toggle returns.
                contact.platformId?.let {
                    contactsPlatformDatasource.markContactsFavorites(
                        platformIds = longArrayOf(it),
                        markFavorite = !contact.isStarred
                    )
                }
            }
            Result.Success(Unit)
        } else {
            Result.Failure(ContactError.Empty)
        }
    }
}
