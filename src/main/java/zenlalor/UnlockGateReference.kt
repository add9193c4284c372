package zenlalor

/**
 * File-private reference to runBlockIfUnlocked.
 */
private val UnlockGateReference = ::runBlockIfUnlocked
