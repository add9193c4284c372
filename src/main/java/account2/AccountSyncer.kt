package account2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Room DAO of the Account table. The two sync operations run in one transaction in the
 * generated AccountDaoImpl, which calls the bodies here.
 */
@Dao
abstract class AccountSyncer {

    /**
     * Replaces the stored accounts with the given ones: rows whose id is not among them are
     * deleted, the given ones are written.
     */
    @Transaction
    open suspend fun syncEntries(entries: Array<AccountDbModel>) {
        val keep = entries.map { it.id }.toSet()
        val stale = observeChanges().first().map { it.id }.filter { it !in keep }
        if (stale.isNotEmpty()) deleteIds(stale.toTypedArray())
        writeEntries(entries)
    }

    @Query("SELECT * FROM Account WHERE id = :id LIMIT 1")
    abstract suspend fun fetchById(id: String): AccountDbModel?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun writeEntries(elements: Array<AccountDbModel>)

    @Query("SELECT * FROM Account")
    abstract fun observeChanges(): Flow<List<AccountDbModel>>

    @Query("DELETE FROM Account WHERE id IN (:ids)")
    abstract suspend fun deleteIds(ids: Array<String>)

    /**
     * Keeps only the accounts with the given ids; every other stored account is deleted.
     */
    @Transaction
    open suspend fun syncIds(ids: Array<String>) {
        val stale = observeChanges().first().map { it.id }.filter { it !in ids }
        if (stale.isNotEmpty()) deleteIds(stale.toTypedArray())
    }
}

/**
 * The database hands out the same DAO under this name as well.
 */
typealias AccountDao = AccountSyncer
