package telephony.sim

import android.content.Context
import android.content.Intent
import android.os.Build
import android.telecom.TelecomManager
import android.telephony.SubscriptionManager
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import app.ephone.sim_management.ui.SimSubscriptionSelectorActivity
import optional.Empty
import optional.Loaded
import optional.Optional
import optional.toOptional
import result.Result
import ej.PackageTarget
import ej.TelePackageRepository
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
class SimSubscriptionServiceImpl(private val context: Context) : TelePackageRepository {

    /**
     * Companion object containing preference keys for SIM subscription settings.
     */
    companion object {
        /** Preference key for storing the user's preferred SIM subscription ID */
        val PREFERRED_SIM_KEY = intPreferencesKey("preferred_sim")
    }

    /**
     * Returns a flow built on the subscription manager.
     *
     * Returns [PackageTarget.ForOther] if the subscription manager is unavailable.
     *
     * @return Either containing Flow<SimSubscription> on success or PackageTarget.ForOther on failure
     */
    override fun getBalance(): Result<PackageTarget, Flow<List<SimSubscription>>> {
        // The lazy delegate resolves the system service once per instance; later calls reuse the
        // same Option.
        val subscriptionManager = subscriptionManagerOption.value
        return if (subscriptionManager is Empty) {
            Result.Failure(PackageTarget.ForOther)
        } else {
            // The None branch is handled above, so this cast cannot fail.
            val manager = (subscriptionManager as Loaded).value
            // channelFlow lets the observer send values from other coroutines or callbacks, not
            // only from the collecting coroutine.
            val balanceFlow = channelFlow<Unit> { with(SimSubscriptionObserver(manager)) { invoke() } }
            Result.Success(NotNullMappingFlow(balanceFlow, this))
        }
    }

    /**
     * System service accessor for TelecomManager.
     *
     * Lazily initialized Option containing TelecomManager, or None if unavailable.
     */
    internal val telecomServiceOption: Lazy<Optional<TelecomManager>> = lazy(::getTelecomService)

    /**
     * System service accessor for SubscriptionManager.
     *
     * Lazily initialized Option containing SubscriptionManager, or None if unavailable.
     * Required for accessing SIM subscription information on Android 5.1+ (API 22+).
     */
    internal val subscriptionManagerOption: Lazy<Optional<SubscriptionManager>> = lazy(::getSubscriptionManager)

    /**
     * TELEPHONY_SUBSCRIPTION_SERVICE exists only from API 22, so older devices get None without a
     * lookup. A lookup that throws or returns another type also gives None, and callers then see
     * PackageTarget.ForOther instead of a crash.
     */
    private fun getSubscriptionManager(): Optional<SubscriptionManager> {
        return if (Build.VERSION.SDK_INT >= 22) {
            try {
                val service = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE)
                (service as? SubscriptionManager).toOptional()
            } catch (e: Exception) {
                Empty
            }
        } else {
            Empty
        }
    }

    /**
     * A failing lookup or a non-TelecomManager result becomes None rather than an exception.
     */
    private fun getTelecomService(): Optional<TelecomManager> {
        return try {
            val service = context.getSystemService(Context.TELECOM_SERVICE)
            (service as? TelecomManager).toOptional()
        } catch (e: Exception) {
            Empty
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
        with(AppDataStores) { context.settingDatastore }.edit { prefs ->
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
    override suspend fun purchasePackage(serviceKind: ServiceKind): Optional<SimSubscription> {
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
                    Empty
                }
            }
            1 -> { // SMS
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    getSubscriptionById(SubscriptionManager.getDefaultSmsSubscriptionId())
                } else {
                    Empty
                }
            }
            2 -> { // data
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    getSubscriptionById(SubscriptionManager.getDefaultDataSubscriptionId())
                } else {
                    Empty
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
    override suspend fun loadActivePackages(): Optional<SimSubscription> {
        // The list is loaded once, before the preference is read. A failed load gives null, and
        // the result is then None.
        val subscriptions = fetchRecommendations().getOrNull()
        val preferredSimFlow = PreferredSimFlow(
            with(AppDataStores) { context.settingDatastore }.data,
            subscriptions
        )
        // first() takes the current preferences snapshot and stops collecting.
        return preferredSimFlow.first().toOptional()
    }

    /**
     * Observes the currently preferred SIM subscription.
     *
     * Maps every change of the settings datastore to the SIM subscription
     * matching the stored preferred SIM.
     *
     * @return Flow emitting Option SIM subscription on every settings change
     */
    override fun observePackages(): Flow<Optional<SimSubscription>> {
        // Any write to the settings datastore, including unrelated keys, causes a new emission
        // here.
        val preferenceFlow = with(AppDataStores) { context.settingDatastore }.data
        return PreferredSimSubscriptionFlow(preferenceFlow, this)
    }

    /**
     * Stores the given subscription as the user's preferred SIM.
     *
     * @param simSubscription The SIM subscription to set as the preferred SIM
     */
    override suspend fun updatePackage(simSubscription: SimSubscription) {
        // edit is an atomic read-modify-write and suspends until the change is persisted.
        with(AppDataStores) { context.settingDatastore }.edit { prefs ->
            prefs[PREFERRED_SIM_KEY] = simSubscription.subscriptionId
        }
    }

    /**
     * Loads the available SIM subscriptions using LoadSimSubscriptionsAction
     * on the IO dispatcher.
     *
     * @return Either containing list of available subscriptions
     */
    override suspend fun fetchRecommendations(): Result<PackageTarget, List<SimSubscription>> {
        // Each call runs a fresh load on the IO dispatcher; nothing is cached between calls.
        return withContext(Dispatchers.IO) {
            LoadSimSubscriptionsAction(this@SimSubscriptionServiceImpl).invoke()
        }
    }

    /**
     * Helper method to retrieve a subscription by ID from the list of available subscriptions.
     *
     * @param subscriptionId The subscription ID to search for
     * @return Option containing the matching SIM subscription or None if not found
     */
    private suspend fun getSubscriptionById(subscriptionId: Int): Optional<SimSubscription> {
        // This reloads the full list on every call and filters it. A Left result collapses to
        // None.
        val fetchResult = fetchRecommendations()
        val subscriptions = fetchResult.getOrNull()
        return subscriptions.toOptional().flatMap { subscriptionList ->
            subscriptionList.filter { subscription ->
                subscription.subscriptionId == subscriptionId
            }.firstOrNull().toOptional()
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
