package app.wallet.result

import app.telecom.sim.SimSubscription

/**
 * dispatchEvent takes a nullable SIM; the retry helpers are untyped.
 */
interface WalletSession {
    suspend fun dispatchEvent(sim: SimSubscription?): Any?
    suspend fun runWithRetry(supplier: Function0<*>?, transform: Function1<*, *>?): Any?
    suspend fun ensureConnected()
    /**
     * Not suspending, so it can run from teardown code with no coroutine.
     */
    fun disconnect()
}
