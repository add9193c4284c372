package navigation

import lock3.LockStore

/**
 * Runs block behind the app lock: the passcode page is pushed, and block runs once it reports
 * unlocked. fallback runs when unlocking fails or is cancelled. The fallback comes first, as the
 * wallet action processor passes them.
 */
suspend fun runUnlockedBlock(fallback: suspend () -> Unit, block: suspend () -> Unit) {
    LockStore.runBlockIfUnlocked(block = block, fallback = fallback)
}
