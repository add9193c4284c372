/*
 * Implements the lock store as a thin pass-through: each call forwards its key and any argument
 * directly to one key-value store and returns that store's result. It adds no caching, validation
 * or state of its own, so behaviour depends entirely on the store.
 */
package lock2

import app.settings.store.KeyValueStore

internal class LockStoreImpl(
    private val lockRepository: KeyValueStore,
) : LockStore {
    override suspend fun getLockTime(key: String): Long = lockRepository.loadTotalLockTime(key)

    override suspend fun getUnlockTime(key: String): Long = lockRepository.checkRemainingTime(key)

    override suspend fun isLocked(key: String): Boolean = lockRepository.checkLockSetupForAccount(key)

    override suspend fun saveLock(key: String) {
        lockRepository.saveValue(key)
    }

    override suspend fun setLockEnabled(key: String, enabled: Boolean) {
        lockRepository.setLockStatusForAccount(key, enabled)
    }

    override suspend fun removeLock(key: String) {
        lockRepository.storeStartTimeAndTotalLockTime(key)
    }

    /**
     * The Boolean returned is the store's checkPasscodeForAccount result for this key and pin.
     */
    override suspend fun saveLockPin(key: String, pin: String): Boolean =
        lockRepository.checkPasscodeForAccount(key, pin)

    override suspend fun saveLockSetting(key: String, setting: String) {
        lockRepository.updateValue(key, setting)
    }
}
