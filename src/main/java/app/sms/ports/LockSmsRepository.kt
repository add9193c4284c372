package app.sms.ports

/** Where the "lock SMS" setting is kept; false when it was never set. */
interface LockSmsRepository {
    suspend fun getLockSmsSetting(): Boolean

    suspend fun setLockSmsSetting(lock: Boolean)
}
