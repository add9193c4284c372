/*
 * Sets up process-wide state when Android creates the application, and exposes five suspend
 * lambdas that carry out requested actions: a phone call, a wallet or bank transfer to a contact,
 * a battery-optimization exemption and an accessibility grant. onCreate starts Koin before
 * anything else. Four of the lambdas, the injected watcher and the database provider look up their
 * objects through Koin when they run, so they must not be used before onCreate has done this.
 * After Koin, onCreate schedules periodic work, runs the startup tasks and dispatches
 * initialization events in order on the calling thread, then passes the rest to a background
 * coroutine. Each action returns an Outcome; the transfer actions report success once their
 * follow-up coroutine is launched, before the user has chosen anything.
 */
package com.jalvelio.ephone

import accessprompt.AccessibilityPrompt
// OUT import activityhost.ActivityContextHandler
import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.provider.Settings
import android.util.Log

import androidx.room.Room
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import app.ephone.action.AccessibilityRequestActionParam
import app.ephone.action.BankSendMoneyForContactActionParam
import app.ephone.action.BatteryOptimizationIgnoreRequestActionParam
import app.ephone.action.PhoneCallRequestActionParam
import app.ephone.action.WalletSendMoneyForContactActionParam
import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.banking.core.state.BankStore
import app.ephone.banking.core.state.selector.BankSelectorStore
import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents.AddBankAccountToContactEvents.ShowDialogRequested
import app.ephone.call.core.state.callBlocking.CallBlockingStore
import app.ephone.call.core.state.makeCallStore.MakeCallStore
import app.ephone.call.core.usecases.CallableString
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.contacts.core.store.discriminator.ContactItemDiscriminatorStore
import app.ephone.core.state.accessibility.AccessibilityStore
import app.ephone.defaultsms.store.zalroRen.FlashSmsStore
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEvents
import app.ephone.features.news.core.state.NewsEvent
import app.ephone.features.news.core.state.NewsStore
import app.ephone.features.services.backup.infrastructure.workers.BackupWork
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberStore
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.analytics.infrastructure.workers.AnalyticsWork
import app.ephone.libs.battery_optimization.core.state.BatteryOptimizationEvents
import app.ephone.libs.inappreview.state.InAppReviewEvent
import app.ephone.libs.inappreview.state.InAppReviewStore
import app.ephone.libs.localization.state.LocalizationEvents
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.libs.location.store.LocationEvents
import app.ephone.libs.location.store.LocationStore
import app.ephone.navigation.routes.BankRouteParam
import app.ephone.navigation.routes.BankSendMoneyRouteParam
import app.ephone.navigation.state.NavigationStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.ephone.theme.application.state.ThemeEvents
import app.ephone.theme.application.state.ThemeStore
import app.ephone.wallet.core.state.WalletStore
import app.ephone.wallet.core.state.sendMoney.WalletSendMoneyEvents
import app.ephone.wallet.core.state.sendMoney.WalletSendMoneyStore

// OUT import appcore.EventBus
// OUT import appcore.ScopeProvider
import appstore.AppStore
import sendmoney.flow.BankSendMoneyStore
import batteryoptimization.BatteryOptimizationStore
import telephony.CallScreenItem
import w8.ContactItem

import optional.toOptional
import com.google.android.material.color.DynamicColors
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.FirebasePerformance
import com.jalvelio.ephone.external.database.EPhoneDatabase
import com.jalvelio.ephone.modules._main.stores.appStore.AppEvents
import com.jalvelio.ephone.modules.call.application.callStore.CallStore2
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import com.jalvelio.ephone.modules.device.writeSetting.state.WriteSettingEvent
import com.jalvelio.ephone.modules.device.writeSetting.state.WriteSettingStore
import com.jalvelio.ephone.modules.onBoarding.application.OnboardingEvents
import com.jalvelio.ephone.modules.onBoarding.application.OnboardingStore

import app.contacts.BankAccountInfo
import routes.BankRoutes

import failures.AccessibilityNotGranted
import failures.BatteryOptimizationNotIgnored
import failures.CallFailed
import failures.InvalidPhoneNumber
import failures.NoBankAccount
import failures.NoWalletAccount

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

// OUT import listeners.ListenerRegistry
import localization.Translator
import toast.showToast

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

import optional.None
import result.Result as Outcome
import optional.Some
import permissionwatch.PermissionWatcher
import redux.Store
import app.action.BoxedContent as ActionResult // results.ActionResult names the same type; a typealias gives no access to Done
import navigation.NavDestination
// OUT import startup.StartupJob
import startup.StartupTask
import store.StoreInterceptor
import sendmoney.flow2.SendMoneySource

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.onSubscription

class EPhoneApplication : Application() {

    /**
     * Created on first access, at the launch near the end of onCreate; its coroutines run on the
     * Default dispatcher.
     */
    val defaultScope by lazy { CoroutineScope(Dispatchers.Default) }
    /**
     * Lazily injected, so Koin resolves it only at first access (start() in onCreate), after
     * startKoin; reading it earlier would fail because no Koin context exists yet.
     */
    val appStateStore: PermissionWatcher by inject()

    // ---- Programmatic action performers ----

    val phoneCallAction: suspend (PhoneCallRequestActionParam) -> Outcome<*, *> = { param ->
        val stateStore = get<MakeCallStore>()
        val normalizedPhone = CallableString.normalize(param.phoneNumber)?.let { CallableString.parse(it).getOrNull() }
        if (normalizedPhone == null) {
            // Reached when normalize returns null or parse yields no value; no call is attempted.
            Outcome.Failure(InvalidPhoneNumber)
        } else {
            // The call is tagged with the action's source; a store failure is turned into
            // CallFailed carrying the error's describe() text, and any success is reported as
            // Done.
            when (val result = stateStore.call(CallScreenItem.Other(param.source), normalizedPhone)) {
                is Outcome.Success -> Outcome.Success(ActionResult.Done)
                is Outcome.Failure -> Outcome.Failure(CallFailed(result.error.describe()))
            }
        }
    }

    /**
     * Finds the contact by id, falling back to the first contact that has a phone exactly equal to
     * param.phone. Non-blank phone values become the candidates. primaryValue is the phone flagged
     * primary, else the first non-blank one. For example, phones ["", "555"] give candidates
     * ["555"] and primaryValue "555", so no picker is shown.
     */
    val walletSendMoneyAction: suspend (WalletSendMoneyForContactActionParam) -> Outcome<*, *> = { param ->
        val contactStore = get<ContactEntityStore>()
        val walletStore = get<WalletStore>()
        val sendMoneyStore = get<WalletSendMoneyStore>()

        val contacts = contactStore.currentState.contacts
        val contact = contacts.find { it.id == param.contactId }
            ?: contacts.find { c -> c.phones.any { it.value == param.phone } }
        val wallets = walletStore.wallets
        val walletsById = wallets.associateBy { it.id }
        val primaryValue = contact?.phones?.let { phones -> phones.find { it.primary } ?: phones.find { !it.value.isBlank() } }?.value
        val candidates = contact?.phones
            ?.filter { !it.value.isBlank() }
            ?.map { it.value }

        if (candidates.isNullOrEmpty()) {
            // An unknown contact and a contact with only blank numbers both end here, because
            // candidates is then null or empty.
            showToast("No primary wallet account found for contact")
            // The toast text mentions a primary wallet account, but this branch is chosen only by
            // the absence of non-blank phone numbers.
            Outcome.Failure(NoWalletAccount)
        } else {
            // With several phone numbers the user picks one before the transfer is requested.
            CoroutineScope(Dispatchers.IO).launch {
                // The coroutine is launched without being awaited, so the Done below is returned
                // while selection and dispatch are still pending.
                val selected = if (candidates.size <= 1) {
                    // With exactly one candidate it is used directly, without the discriminator
                    // prompt.
                    candidates.firstOrNull()
                } else {
                    // contact is non-null here because candidates were built from its phones. Each
                    // number is offered under the label "Phone" with the primary flag false,
                    // whatever the contact's own flags are.
                    val choice = ContactItemDiscriminatorStore.awaitSelection(
                        contact!!.id,
                        contact.displayName(),
                        ArrayList(candidates.map { ContactItem("Phone", it, false) }),
                    )
                    // None means the user made no choice, so nothing is sent. Some is matched back
                    // by value; if two phones share the same value, the first one is taken.
                    when (choice) {
                        is None -> null
                        is Some -> candidates.first { it == choice.value.value }
                    }
                }
                // Ends the coroutine quietly; the caller has already received Done.
                if (selected == null || selected.isBlank()) return@launch
                // The transfer is dispatched only when primaryValue is non-blank. This is judged
                // on the primary-flagged phone if there is one, even when a different number was
                // selected.
                if (primaryValue != null && !primaryValue.isBlank()) {
                    // The selected number, not primaryValue, is sent, tagged with APP_ACTION as
                    // its source.
                    sendMoneyStore.dispatch(
                        WalletSendMoneyEvents.TransferRequested(selected, SendMoneySource.APP_ACTION)
                    )
                }
            }
            Outcome.Success(ActionResult.Done)
        }
    }

    /**
     * Finds the contact the same way as the wallet action. The candidates are only the contact's
     * service accounts of the BankAccountData type; banksById maps config ids to names for the
     * picker labels.
     */
    val bankSendMoneyAction: suspend (BankSendMoneyForContactActionParam) -> Outcome<*, *> = { param ->
        val contactStore = get<ContactEntityStore>()
        val bankStore = get<BankStore>()
        val sendMoneyStore = get<BankSendMoneyStore>()

        val contacts = contactStore.currentState.contacts
        val contact = contacts.find { it.id == param.contactId }
            ?: contacts.find { c -> c.phones.any { it.value == param.phone } }
        val bankCandidates = contact?.serviceAccounts
            ?.filterIsInstance<BankAccountInfo.BankAccountData>()
        val banks = bankStore.banks
        val banksById = banks.associateBy { it.id }

        if (bankCandidates.isNullOrEmpty()) {
            // A known contact with no bank account gets the ShowDialogRequested event with its id
            // and name, instead of a toast.
            if (contact != null) {
                sendMoneyStore.dispatch(
                    ShowDialogRequested(contact.id, contact.displayName())
                )
            } else {
                // Only an unknown contact reaches the toast.
                showToast("No primary bank account found for contact")
            }
            // NoBankAccount is returned in both cases, including when the dialog event was
            // dispatched.
            Outcome.Failure(NoBankAccount)
        } else {
            // With several bank accounts the user picks one before the bank selector opens.
            CoroutineScope(Dispatchers.IO).launch {
                // As in the wallet action, the caller receives Done before this coroutine has
                // selected an account or navigated.
                val selected = if (bankCandidates.size <= 1) {
                    // A single account skips the picker.
                    bankCandidates.firstOrNull()
                } else {
                    // Each account is labelled with its bank's name, or the translated
                    // "app.unknown" text when its configId matches no bank, and keeps its own
                    // primary flag.
                    val choice = ContactItemDiscriminatorStore.awaitSelection(
                        contact!!.id,
                        contact.displayName(),
                        ArrayList(bankCandidates.map { account ->
                            ContactItem(
                                banksById[account.configId]?.name ?: Translator.translate("app.unknown"),
                                account.bankAccount,
                                account.primary,
                            )
                        }),
                    )
                    // The choice is matched by account number, so among duplicate numbers the
                    // first account wins. None cancels the flow.
                    when (choice) {
                        is None -> null
                        is Some -> bankCandidates.first { it.bankAccount == choice.value.value }
                    }
                }
                // The only exit is a cancelled choice; a selected account always goes on to the
                // bank selector.
                if (selected == null) return@launch
                // The bank passed in by the selector supplies the route's bank id. The selected
                // account's configId, name and number fill the rest, with a fixed note text.
                BankSelectorStore.withBankSelector { bank: BankConfig, isReady: Boolean ->
                    val sendMoneyRoute = NavDestination.RouteDestination(
                        BankRoutes.bankSendMoneyRoute,
                        BankSendMoneyRouteParam(
                            bank.id,
                            selected.configId,
                            Pair(selected.bankAccountName, selected.bankAccount),
                            "Sent with EPhone",
                        ),
                    )
                    // isReady, as reported by the selector, decides between two pushes.
                    if (isReady) {
                        // When ready, the send-money screen is pushed directly.
                        NavigationStore.push(sendMoneyRoute)
                    } else {
                        // Otherwise the bank route is pushed instead, carrying the send-money
                        // route encoded as a URL through toUrl.
                        NavigationStore.push(
                            NavDestination.RouteDestination(BankRoutes.bankRoute, BankRouteParam(bank.id, NavDestination.NavDestinationUtils.toUrl(sendMoneyRoute)))
                        )
                    }
                }
            }
            Outcome.Success(ActionResult.Done)
        }
    }

    /**
     * Uses the BatteryOptimizationStore object directly rather than Koin. The request is
     * dispatched inside onSubscription, so the collector is already listening when the answer
     * arrives. first() suspends until a StatusChanged event comes, with no time limit here.
     */
    val batteryOptimizationIgnoreAction: suspend (BatteryOptimizationIgnoreRequestActionParam) -> Outcome<*, *> = {
        val powerStore = BatteryOptimizationStore
        // Wait for the first status change after the request, sent once this listens (the
        // store's events keep no past values).
        val ignored = powerStore.eventFlow
            .onSubscription { powerStore.dispatch(BatteryOptimizationEvents.IgnoreRequested) }
            .filterIsInstance<BatteryOptimizationEvents.StatusChanged>()
            .map { it.batteryOptimizationIgnored.orNull() ?: false }
            .first()
        if (!ignored) {
            // A StatusChanged whose value is absent counts as not ignored, through the false
            // default above, so it also fails.
            Outcome.Failure(BatteryOptimizationNotIgnored)
        } else {
            // Done is returned only when the first status after the request reports the
            // optimization as ignored.
            Outcome.Success(ActionResult.Done)
        }
    }

    /**
     * A blank or whitespace-only description sends no prompt (an empty optional). Every Failure
     * from request, whatever its cause, becomes AccessibilityNotGranted.
     */
    val accessibilityRequestAction: suspend (AccessibilityRequestActionParam) -> Outcome<*, *> = { param ->
        val store = get<AccessibilityStore>()
        val description = param.description.takeIf { !it.isBlank() }
        val prompt = (if (description != null) AccessibilityPrompt(description) else null).toOptional()
        when (store.request(prompt, 30_000L)) {
            is Outcome.Success -> Outcome.Success(ActionResult.Done)
            is Outcome.Failure -> Outcome.Failure(AccessibilityNotGranted)
        }
    }

    /**
     * Order matters here: Koin must start before the stores are read through GlobalContext and
     * before appStateStore is touched. The work inside the launch can still be running after this
     * method returns.
     */
    override fun onCreate() {
        // Logs wall-clock time on entry, before super.onCreate.
        Log.d("STARTUP", "Application.onCreate: " + System.currentTimeMillis())
        // Called before super.onCreate, so the dynamic color callbacks are in place before any
        // activity of the app is created.
        DynamicColors.applyToActivitiesIfAvailable(this)
        // The overall trace and startTime begin before super.onCreate, so the measured time
        // includes it.
        val trace = FirebasePerformance.getInstance().newTrace("EPhoneApplication.onCreate")
        val startTime = System.currentTimeMillis()
        trace.start()
        // Koin has not been started at this point, so no injected member or Koin-backed action may
        // run before startKoin below.
        super.onCreate()

        // This second trace covers only building the user agent and starting Koin.
        val koinTrace = FirebasePerformance.getInstance().newTrace("EPhoneApplication.onCreate setup koin")
        val koinStartTime = System.currentTimeMillis()
        koinTrace.start()

        // Build Custom User-Agent
        val packageManager = packageManager
        // The user agent is assembled as label/versionName/versionCode, followed by the Dalvik VM
        // version, the SDK level, the Settings.Secure ANDROID_ID and the build fingerprint, and is
        // passed to KoinConfigurer.
        val userAgent = buildString {
            append(applicationInfo.loadLabel(packageManager)).append("/")
            append(packageManager.getPackageInfo(packageName, 0).versionName).append("/")
            append(packageManager.getPackageInfo(packageName, 0).versionCode).append(" ")
            append("Dalvik/").append(System.getProperty("java.vm.version")).append(" ")
            append("(Linux; U; Android ").append(Build.VERSION.SDK_INT).append("; ")
            append(Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)).append(" ")
            append("Build/").append(Build.FINGERPRINT).append(")")
        }

        // Initialize Dependency Injection
        val koin = startKoin(KoinConfigurer(this, userAgent)).koin
        // Stopped once startKoin returns, so the logged koin time excludes everything below.
        koinTrace.stop()
        Log.d(
            "TIME MEASURE-EPhoneApplication.onCreate setup koin",
            (System.currentTimeMillis() - koinStartTime).toString(),
        )

        // Replaces the global interceptor list with an empty one before any store event is
        // dispatched below.
        Store.interceptors = listOf<StoreInterceptor>()

        // Reapply the static style configuration before and after the application is registered.
        val typeface: Typeface? = f50.a_2.a
        val textSize = f50.a_2.b
        val gravity = f50.a_2.e
        val xOffset = f50.a_2.f
        val yOffset = f50.a_2.g
        f50.a_2.a = typeface
        f50.a_2.b = textSize
        f50.a_2.c = true
        f50.a_2.d = true
        f50.a_2.e = gravity
        f50.a_2.f = xOffset
        f50.a_2.g = yOffset
        f50.a_2.h = false
        val currentTypeface: Typeface? = f50.a_2.a
        val currentTextSize = f50.a_2.b
        val currentGravity = f50.a_2.e
        val currentXOffset = f50.a_2.f
        val currentYOffset = f50.a_2.g
        f50.a_2.a = currentTypeface
        f50.a_2.b = currentTextSize
        f50.a_2.c = true
        f50.a_2.d = true
        f50.a_2.e = currentGravity
        f50.a_2.f = currentXOffset
        f50.a_2.g = currentYOffset
        f50.a_2.h = false

        // Schedule background backup work.
        val workManager = WorkManager.getInstance(this)
        // KEEP leaves an already scheduled "backup" job in place, so later launches do not reset
        // its schedule.
        workManager.enqueueUniquePeriodicWork("backup", ExistingPeriodicWorkPolicy.KEEP, BackupWork.buildPeriodicRequest())

        // Periodic analytics upload every 15 minutes while a network is connected.
        val analyticsConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // Fifteen minutes is the shortest interval WorkManager accepts for periodic work.
        val analyticsRequest = PeriodicWorkRequestBuilder<AnalyticsWork>(15, TimeUnit.MINUTES)
            .setConstraints(analyticsConstraints)
            .addTag("analytics")
            .build()
        // With KEEP, changing the interval or constraints here does not replace a job already
        // enqueued under "analytics".
        workManager.enqueueUniquePeriodicWork("analytics", ExistingPeriodicWorkPolicy.KEEP, analyticsRequest)

        // Startup tasks
        koin.getAll<StartupTask>().forEach { task ->
            task.initialize()
        }

        // STORE TASK
        AppStore.dispatch(AppEvents.AppStarted)

        // initialize Localization
        with(GlobalContext.get().get<LocalizationStore>()) {
            // Initialization is requested only when the store does not yet report itself
            // initialized.
            if (!currentState.isInitialized) {
                dispatch(LocalizationEvents.InitializeRequested)
            }
        }

        // initialize Onboarding
        with(GlobalContext.get().get<OnboardingStore>()) {
            // Onboarding and theme initialization are dispatched in this order on the calling
            // thread, after localization.
            dispatch(OnboardingEvents.InitializationRequested)
        }

        // initialize Theme
        with(GlobalContext.get().get<ThemeStore>()) {
            // Logged just before the theme event is dispatched.
            Log.d("Store Events", "initialize Theme Called")

            // Requested on every start, without a state check like the one for localization.
            dispatch(ThemeEvents.InitializationRequested)
        }

        // The first access to appStateStore, which resolves it through Koin now that startKoin has
        // run.
        appStateStore.start()

        // Everything in this block runs on the Default dispatcher after onCreate may already have
        // returned, so neither trace nor the final log measures it.
        defaultScope.launch {
            // Each store in this block is looked up through GlobalContext at the moment it is
            // dispatched to.
            GlobalContext.get().get<WriteSettingStore>().dispatch(WriteSettingEvent.WriteSettingCheckRequested)
            GlobalContext.get().get<AccountStore>().dispatch(AccountStoreEvents.LoadRequested)
            // Called before SimSubscriptionsStore is asked to load, and runs to completion before
            // the later steps in this block.
            FetchPhoneNumberStore.observeSimSubscriptions()
            GlobalContext.get().get<SimSubscriptionsStore>().dispatch(SimSubscriptionsEvent.LoadRequested)
            GlobalContext.get().get<InAppReviewStore>().dispatch(InAppReviewEvent.Initialize)
            GlobalContext.get().get<LocationStore>().dispatch(LocationEvents.Initialize)
            GlobalContext.get().get<NewsStore>().dispatch(NewsEvent.Initialize)
            // Unlike the stores above, FlashSmsStore is initialized by a direct call rather than
            // an event.
            FlashSmsStore.initialize()

            // Reached through its static instance rather than through Koin.
            CallStore2.instance.dispatch(CallStoreEvents.AppNotificationStateChanged)
// OUT             koin.get<ActivityManagerStore>().attach(ActivityContextHandler(applicationContext))

            try {
                // Only reads the token Task; nothing waits for it or uses its result.
                FirebaseMessaging.getInstance().token
                // The catch below covers only exceptions thrown while these calls are made, not a
                // failure that a returned Task reports later.
                FirebaseMessaging.getInstance().subscribeToTopic("General")
            } catch (e: Exception) {
                // Messaging setup failures are ignored.
            }

// OUT             val activeListeners = koin.get<ListenerRegistry>()
// OUT             activeListeners.start()

            val callBlockingCache = koin.get<CallBlockingStore>()
            // Resolved from the koin reference captured at startKoin, unlike the GlobalContext
            // lookups above.
            callBlockingCache.init()

            // false asks for a cached token if one is valid, without forcing a refresh; the
            // returned Task is not observed.
            FirebaseAppCheck.getInstance().getAppCheckToken(false)

// OUT             val appContext = get<Context>()
// OUT             val eventBus = get<EventBus>()
// OUT             val scopeProvider = get<ScopeProvider>()
// OUT             StartupJob(appContext, eventBus, scopeProvider).start()
        }

        // Stopped once the launch has been started, not when the background block finishes.
        trace.stop()
        Log.d(
            "TIME MEASURE-EPhoneApplication.onCreate",
            (System.currentTimeMillis() - startTime).toString(),
        )
    }

    /**
     * Shared across the process through the companion object, independent of any instance.
     */
    companion object {
        /**
         * Built once, on first access; the lookup needs Koin to be started, so it must not be read
         * before onCreate has run startKoin.
         */
        val databaseProvider by lazy {
            val context = GlobalContext.get().get<Context>()
            // Opens the database file "ephone-room-db-new" with the application context taken from
            // Koin.
            Room.databaseBuilder(context, EPhoneDatabase::class.java, "ephone-room-db-new")
                .fallbackToDestructiveMigration()
                .enableMultiInstanceInvalidation()
                .build()
        }
    }
}
