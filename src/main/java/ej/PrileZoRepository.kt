package ej

import app.telecom.sim.ServiceKind
import app.telecom.sim.SimSubscription
import optional.Optional
import result.Result
import telephony.sim.PreferredSimSubscriptionFlow

/**
 * Package, balance and subscription access; suspend members must be called from a coroutine.
 */
interface PrileZoRepository {
    fun clearCache(): Unit

    fun fetchRecommendations(): Result<*, *>

    suspend fun getBalance(): Any?

    suspend fun fetchPackages(kind: ServiceKind): Any?

    suspend fun loadActivePackages(): Optional<SimSubscription>

    fun observePackages(): PreferredSimSubscriptionFlow

    suspend fun updatePackage(subscription: SimSubscription): Any?

    suspend fun refreshPackages(): Any?
}
