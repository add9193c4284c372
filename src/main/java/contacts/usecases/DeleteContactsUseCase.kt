/*
 * Deletes contacts once contacts write permission is granted: it soft-deletes them locally by id,
 * then removes the matching platform contacts; on denial nothing changes and a failure is
 * returned.
 */
package contacts.usecases

import app.contact.model2.ContactState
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

class DeleteContactsUseCase(
    private val contactDao: ContactDao,
    private val contactsPlatformDatasource: ContactDataSource,
    private val activityManagerStore: ActivityManagerStore,
) {
    suspend fun delete(contacts: List<Contact>): Result<ContactState, Unit> = coroutineScope {
        // Throws when no activity record is active.
        val activity = activityManagerStore.getFirstActiveRecord()!!
        val permissionResult = PermissionStore.requestOneAndGetResult(
            ContactsWrite,
            57,
            by = activity.activity::class
        )
        if (permissionResult[ContactsWrite] is PermissionResult.Granted) {
            // Contacts without a platform id are skipped here but are still soft-deleted below.
            val platformIds = contacts.mapNotNull { it.platformId }.toLongArray()

            // Ids go to the DAO in batches of at most 500, so 1200 contacts make calls of 500, 500
            // and 200.
            contacts.map { it.id }.chunked(500).forEach { ids ->
                contactDao.softDeleteByIds(ids)
            }

            // run in background
            launch {
                // coroutineScope waits for this child, so delete returns only after the platform
                // deletion ends.
                contactsPlatformDatasource.deleteContacts(platformIds)
            }

            Result.Success(Unit)
        } else {
            Result.Failure(ContactState.Idle)
        }
    }
}
