package telephony.sim

import android.content.Context
import android.content.Intent
import android.os.Build
import android.telecom.TelecomManager
import android.telephony.SubscriptionManager
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.ephone.sim_management.ui.SimSubscriptionSelectorActivity
import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.firstOrNone
import arrow.core.toOption
import ej.PackageTarget
import ej.PrileZoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.telecom.sim.ServiceKind
import app.telecom.sim.SimSubscription
import app.settings.storage.AppDataStores

/**
 * Android SIM subscription service implementation.
 *
 * Provides functionality to:
 * - Load the device's SIM subscriptions through the SubscriptionManager
 * - Observe the subscription manager as a flow
 * - Resolve the default subscription for voice, SMS and data
 * - Manage the user's preferred SIM selection in the settings datastore
 *
 * @property context Android context for accessing system services and the settings datastore
 */
class SimSubscriptionServiceImpl(private val context: Context) : PrileZoRepository {

    /**
     * Companion object containing preference keys for SIM subscription settings.
     */
    companion object {
        /** Preference key for storing the user's preferred SIM subscription ID */
        val PREFERRED_SIM_KEY = Preferences.Key<Int>("preferred_sim")
    }

    /**
     * Returns a flow built on the subscription manager.
     *
     * Returns [PackageTarget.ForOther] if the subscription manager is unavailable.
     *
     * @return Either containing Flow<SimSubscription> on success or PackageTarget.ForOther on failure
     */
    override fun getBalance(): Either<PackageTarget, Flow<SimSubscription>> {
        // The lazy delegate resolves the system service once per instance; later calls reuse the
        // same Option.
        val subscriptionManager = subscriptionManagerOption
        return if (subscriptionManager is None) {
            Either.Left(PackageTarget.ForOther)
        } else {
            // The None branch is handled above, so this cast cannot fail.
            val manager = (subscriptionManager as Some).value
            // channelFlow lets the observer send values from other coroutines or callbacks, not
            // only from the collecting coroutine.
            val balanceFlow = channelFlow { SimSubscriptionObserver(manager).invoke(this) }
            Either.Right(NotNullMappingFlow(balanceFlow, this))
        }
    }

    /**
     * System service accessor for TelecomManager.
     *
     * Lazily initialized Option containing TelecomManager, or None if unavailable.
     */
    private val telecomServiceOption: Option<TelecomManager> by lazy(::getTelecomService)

    /**
     * System service accessor for SubscriptionManager.
     *
     * Lazily initialized Option containing SubscriptionManager, or None if unavailable.
     * Required for accessing SIM subscription information on Android 5.1+ (API 22+).
     */
    private val subscriptionManagerOption: Option<SubscriptionManager> by lazy(::getSubscriptionManager)

    /**
     * TELEPHONY_SUBSCRIPTION_SERVICE exists only from API 22, so older devices get None without a
     * lookup. A lookup that throws or returns another type also gives None, and callers then see
     * PackageTarget.ForOther instead of a crash.
     */
    private fun getSubscriptionManager(): Option<SubscriptionManager> {
        return if (Build.VERSION.SDK_INT >= 22) {
            try {
                val service = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE)
                (service as? SubscriptionManager).toOption()
            } catch (e: Exception) {
                None
            }
        } else {
            None
        }
    }

    /**
     * A failing lookup or a non-TelecomManager result becomes None rather than an exception.
     */
    private fun getTelecomService(): Option<TelecomManager> {
        return try {
            val service = context.getSystemService(Context.TELECOM_SERVICE)
            (service as? TelecomManager).toOption()
        } catch (e: Exception) {
            None
        }
    }

    /**
     * Opens the SIM subscription selector activity in a new task,
     * clearing any activities on top of it.
     */
    override fun clearCache() {
        // clearCache opens the selector screen; it does not clear any stored data.
        val intent = android.content.Intent(context, SimSubscriptionSelectorActivity::class.java)
        // NEW_TASK is required because the context may not be an Activity. CLEAR_TOP removes
        // activities above an existing selector instance in that task.
        intent.flags = (android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP or android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Clears the user's preferred SIM selection.
     */
    override suspend fun fetchPackages() {
        // This writes the sentinel ID rather than removing the key, so the key stays present
        // afterwards.
        AppDataStores.getSettingDatastore(context).edit { prefs ->
            prefs[PREFERRED_SIM_KEY] = SubscriptionManager.INVALID_SUBSCRIPTION_ID
        }
    }

    /**
     * Returns the device's default SIM subscription for the specified service kind:
     * - first kind: Default voice SIM
     * - second kind: Default SMS SIM
     * - third kind: Default data SIM
     *
     * Returns None below Android 7.0 (API 24).
     *
     * @param serviceKind The type of service to resolve
     * @return Option containing the SIM subscription for the specified service
     * @throws NoWhenBranchMatchedException if an unknown ServiceKind is provided
     */
    override suspend fun purchasePackage(serviceKind: ServiceKind): Option<SimSubscription> {
        // This branches on the enum ordinal, so reordering ServiceKind changes which default is
        // returned. Any ordinal above 2 throws.
        return when (serviceKind.ordinal) {
            0 -> { // voice
                // The default-subscription getters used in each branch need API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // If the default ID matches no loaded subscription, or loading fails, the
                    // result is None.
                    getSubscriptionById(SubscriptionManager.getDefaultVoiceSubscriptionId())
                } else {
                    None
                }
            }
            1 -> { // SMS
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    getSubscriptionById(SubscriptionManager.getDefaultSmsSubscriptionId())
                } else {
                    None
                }
            }
            2 -> { // data
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    getSubscriptionById(SubscriptionManager.getDefaultDataSubscriptionId())
                } else {
                    None
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Returns the user's preferred SIM subscription.
     *
     * Reads the preferred SIM from datastore once and matches it with the list
     * of available subscriptions.
     *
     * @return Option containing the currently preferred SIM subscription
     */
    override suspend fun loadActivePackages(): Option<SimSubscription> {
        // The list is loaded once, before the preference is read. A failed load gives null, and
        // the result is then None.
        val subscriptions = fetchRecommendations().orNull()
        val preferredSimFlow = PreferredSimFlow(
            AppDataStores.getSettingDatastore(context).data,
            subscriptions
        )
        // first() takes the current preferences snapshot and stops collecting.
        return preferredSimFlow.first().toOption()
    }

    /**
     * Observes the currently preferred SIM subscription.
     *
     * Maps every change of the settings datastore to the SIM subscription
     * matching the stored preferred SIM.
     *
     * @return Flow emitting Option SIM subscription on every settings change
     */
    override fun observePackages(): Flow<Option<SimSubscription>> {
        // Any write to the settings datastore, including unrelated keys, causes a new emission
        // here.
        val preferenceFlow = AppDataStores.getSettingDatastore(context).data
        return PreferredSimSubscriptionFlow(preferenceFlow, this)
    }

    /**
     * Stores the given subscription as the user's preferred SIM.
     *
     * @param simSubscription The SIM subscription to set as the preferred SIM
     */
    override suspend fun updatePackage(simSubscription: SimSubscription) {
        // edit is an atomic read-modify-write and suspends until the change is persisted.
        AppDataStores.getSettingDatastore(context).edit { prefs ->
            prefs[PREFERRED_SIM_KEY] = simSubscription.subscriptionId
        }
    }

    /**
     * Loads the available SIM subscriptions using LoadSimSubscriptionsAction
     * on the IO dispatcher.
     *
     * @return Either containing list of available subscriptions
     */
    override suspend fun fetchRecommendations(): Either<PackageTarget, List<SimSubscription>> {
        // Each call runs a fresh load on the IO dispatcher; nothing is cached between calls.
        return withContext(Dispatchers.IO) {
            LoadSimSubscriptionsAction(this@SimSubscriptionServiceImpl).invoke(this)
        }
    }

    /**
     * Helper method to retrieve a subscription by ID from the list of available subscriptions.
     *
     * @param subscriptionId The subscription ID to search for
     * @return Option containing the matching SIM subscription or None if not found
     */
    private suspend fun getSubscriptionById(subscriptionId: Int): Option<SimSubscription> {
        // This reloads the full list on every call and filters it. A Left result collapses to
        // None.
        val fetchResult = fetchRecommendations()
        val subscriptions = fetchResult.orNull()
        return subscriptions.toOption().flatMap { subscriptionList ->
            subscriptionList.filter { subscription ->
                subscription.subscriptionId == subscriptionId
            }.firstOrNone()
        }
    }

    /**
     * Flow implementation that maps preferred SIM preferences to subscription objects.
     *
     * Converts preference updates into nullable SimSubscription emissions
     * by looking up the preferred SIM ID in the list of available subscriptions.
     *
     * @property upstream The preferences flow to observe
     * @property subscriptions Available subscriptions to search through
     */
    private class PreferredSimFlow(
        private val upstream: Flow<Preferences>,
        private val subscriptions: List<SimSubscription>?
    ) : Flow<SimSubscription?> {

        /**
         * Collector that processes preference changes.
         *
         * @property downstream The downstream flow collector
         * @property subscriptions Available subscriptions list
         */
        private class PreferredSimCollector(
            private val downstream: FlowCollector<SimSubscription?>,
            private val subscriptions: List<SimSubscription>?
        ) : FlowCollector<Preferences> {

            /**
             * Processes preference updates and finds matching subscription.
             *
             * @param value Current preferences state
             */
            override suspend fun emit(value: Preferences) {
                // This gives null when the list is null (load failed), when the key was never set
                // (lookup yields null, which equals no Int ID), or when no subscription has the
                // stored ID.
                val preferredSubscription = subscriptions?.find { subscription ->
                    subscription.subscriptionId == value[PREFERRED_SIM_KEY]
                }
                downstream.emit(preferredSubscription)
            }
        }

        /**
         * Creates collector instance with subscription list and delegates to upstream.
         *
         * @param collector Destination flow collector
         */
        override suspend fun collect(collector: FlowCollector<SimSubscription?>) {
            // Every collect call wraps the same list captured at construction, so later SIM
            // changes are not seen here.
            upstream.collect(PreferredSimCollector(collector, subscriptions))
        }
    }
}
