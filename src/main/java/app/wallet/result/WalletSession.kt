package app.wallet.result

import app.telecom.sim.SimSubscription

/**
 * ensureConnected(sim) fetches the SIM's phone number; ensureConnected() registers the wallet
 * services of every account again; runWithRetry runs request behind the wallet lock.
 */
interface WalletSession {
    suspend fun ensureConnected(sim: SimSubscription): String?
    suspend fun runWithRetry(onLocked: () -> Unit, request: suspend () -> Unit)
    suspend fun ensureConnected()
    /**
     * Not suspending, so it can run from teardown code with no coroutine.
     */
    fun disconnect()
}
