/*
 * Suspend operations, all addressed by a lock key string, for reading a lock's timing and state
 * and for changing or configuring it.
 */
package lock2

interface LockStore {
    suspend fun getLockTime(key: String): Long

    suspend fun getUnlockTime(key: String): Long

    suspend fun isLocked(key: String): Boolean

    suspend fun saveLock(key: String)

    suspend fun setLockEnabled(key: String, enabled: Boolean)

    suspend fun removeLock(key: String)

    suspend fun saveLockPin(key: String, pin: String): Boolean

    suspend fun saveLockSetting(key: String, setting: String)
}
