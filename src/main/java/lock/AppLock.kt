package lock

import lock3.LockStore

/**
 * Guards an action behind the app lock: the passcode page is pushed, and onUnlocked runs once it
 * reports Unlocked. onFailed runs when unlocking fails or is cancelled.
 */
object AppLock {
    suspend fun requireUnlock(onFailed: suspend () -> Unit, onUnlocked: suspend () -> Unit) {
        LockStore.runBlockIfUnlocked(block = onUnlocked, fallback = onFailed)
    }
}
