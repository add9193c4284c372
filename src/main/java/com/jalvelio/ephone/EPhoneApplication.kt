package com.jalvelio.ephone

import accessprompt.AccessibilityPrompt
// OUT(P01) import activityhost.ActivityContextHandler
import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.provider.Settings
import android.util.Log

// OUT(P01) import androidx.datastore.preferences.protobuf.h1_2
import androidx.room.Room
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import app.ephone.action.AccessibilityRequestActionParam
// OUT(P07) import app.ephone.action.BankSendMoneyForContactActionParam
import app.ephone.action.BatteryOptimizationIgnoreRequestActionParam
// OUT(P05) import app.ephone.action.PhoneCallRequestActionParam
// OUT(P06) import app.ephone.action.WalletSendMoneyForContactActionParam
// OUT(P07) import app.ephone.banking.core.domain.models.BankConfig
// OUT(P07) import app.ephone.banking.core.state.BankStore
// OUT(P07) import app.ephone.banking.core.state.selector.VelnoNix
// OUT(P07) import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents.AddBankAccountToContactEvents.ShowDialogRequested
import app.ephone.call.core.state.callBlocking.CallBlockingStore
// OUT(P05) import app.ephone.call.core.state.makeCallStore.MakeCallStore
// OUT(P05) import app.ephone.call.core.usecases.CallableString
// OUT(P03) import app.ephone.contacts.core.store.ContactsStore
// OUT(P03) import app.ephone.contacts.core.store.discriminator.ContactDiscriminator
import app.ephone.core.state.accessibility.AccessibilityStore
import app.ephone.defaultsms.store.zalroRen.ZalroRenStore
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEvents
import app.ephone.features.news.core.state.NewsEvent
import app.ephone.features.news.core.state.NewsStore
import app.ephone.features.services.backup.infrastructure.workers.BackupWork
// OUT(P05) import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberStore
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.analytics.infrastructure.workers.AnalyticsWork
import app.ephone.libs.battery_optimization.core.state.BatteryOptimizationEvents
import app.ephone.libs.inappreview.state.InAppReviewEvent
import app.ephone.libs.inappreview.state.InAppReviewStore
import app.ephone.libs.localization.state.LocalizationEvents
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.libs.location.store.LocationEvents
import app.ephone.libs.location.store.LocationStore
// OUT(P07) import app.ephone.navigation.routes.BankRouteParam
// OUT(P07) import app.ephone.navigation.routes.BankSendMoneyRouteParam
import app.ephone.navigation.state.NavigationStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.ephone.theme.application.state.ThemeEvents
import app.ephone.theme.application.state.ThemeStore
// OUT(P06) import app.ephone.wallet.core.state.WalletStore
// OUT(P06) import app.ephone.wallet.core.state.sendMoney.WalletSendMoneyEvents

// OUT(P01) import appcore.EventBus
// OUT(P01) import appcore.ScopeProvider
import appstore.AppStore
// OUT(P07) import sendmoney.flow.BankSendMoneyStore
import batteryoptimization.BatteryOptimizationStore
// OUT(P05) import calls.CallOrigin
// OUT(P03) import choice.ChoiceOption

import optional.toOptional
import com.google.android.material.color.DynamicColors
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

// OUT(P07) import contactdata.PaymentMethod
// OUT(P07) import destinations.Destination

import failures.AccessibilityNotGranted
import failures.BatteryOptimizationNotIgnored
// OUT(P05) import failures.CallFailed
// OUT(P05) import failures.InvalidPhoneNumber
// OUT(P07) import failures.NoBankAccount
// OUT(P06) import failures.NoWalletAccount

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

// OUT(P01) import listeners.ListenerRegistry
// OUT(P07) import localization.Translator
// OUT(P06) import messages.showMessage

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

// OUT(P03) import optional.None
import result.Result as Outcome
// OUT(P03) import optional.Some
// OUT(P01) import permissionwatch.PermissionWatcher
import redux.Store
import app.action.BoxedContent as ActionResult // results.ActionResult names the same type; a typealias gives no access to Done
// OUT(P07) import routing.Route
// OUT(P01) import startup.StartupJob
import startup.StartupTask
import store.StoreInterceptor
// OUT(P06) import walletsend.TransferSource

import java.util.concurrent.TimeUnit

class EPhoneApplication : Application() {

    /**
     * Lives for the whole process. Nothing here cancels it.
     */
    val defaultScope by lazy { CoroutineScope(Dispatchers.Default) }
// OUT(P01)     val appStateStore: PermissionWatcher by inject()

    // ---- Programmatic action performers ----

// OUT(P05)     val phoneCallAction: suspend (PhoneCallRequestActionParam) -> Outcome<*, *> = { param ->
// OUT(P05)         val stateStore = get<MakeCallStore>()
// OUT(P05)         val normalizedPhone = CallableString.normalize(param.phoneNumber)
// OUT(P05)         if (normalizedPhone == null) {
// OUT(P05)             // normalize returns null for numbers that cannot be dialed. No call is attempted in
// OUT(P05)             // that case.
// OUT(P05)             Outcome.Failure(InvalidPhoneNumber)
// OUT(P05)         } else {
// OUT(P05)             // Any store failure is reported as CallFailed carrying its describe() text.
// OUT(P05)             when (val result = stateStore.makeCall(CallOrigin.AppAction(param.source), normalizedPhone)) {
// OUT(P05)                 is Outcome.Success -> Outcome.Success(ActionResult.Done)
// OUT(P05)                 is Outcome.Failure -> Outcome.Failure(CallFailed(result.value.describe()))
// OUT(P05)             }
// OUT(P05)         }
// OUT(P05)     }

// OUT(P06)     val walletSendMoneyAction: suspend (WalletSendMoneyForContactActionParam) -> Outcome<*, *> = { param ->
// OUT(P06)         val contactStore = get<ContactsStore>()
// OUT(P06)         val walletStore = get<WalletStore>()
// OUT(P06)         val sendMoneyStore = get<WalletSendMoneyStore>()

// OUT(P06)         val contacts = contactStore.state.contacts
// OUT(P06)         val contact = contacts.find { it.id == param.contactId }
// OUT(P06)             ?: contacts.find { c -> c.phones.any { it.number == param.phone } }
// OUT(P06)         val wallets = walletStore.wallets
// OUT(P06)         val walletsById = wallets.associateBy { it.id }
// OUT(P06)         val primaryValue = contact?.phones?.let { phones -> phones.find { it.isPrimary } ?: phones.find { !it.number.isBlank() } }?.number
// OUT(P06)         val candidates = contact?.phones
// OUT(P06)             ?.filter { !it.number.isBlank() }
// OUT(P06)             ?.map { it.number }

// OUT(P06)         if (candidates.isNullOrEmpty()) {
// OUT(P06)             showMessage("No primary wallet account found for contact")
// OUT(P06)             Outcome.Failure(NoWalletAccount)
// OUT(P06)         } else {
// OUT(P06)             // With several phone numbers the user picks one before the transfer is requested.
// OUT(P06)             CoroutineScope(Dispatchers.IO).launch {
// OUT(P06)                 // With a single candidate no picker is shown.
// OUT(P06)                 val selected = if (candidates.size <= 1) {
// OUT(P06)                     candidates.firstOrNull()
// OUT(P06)                 } else {
// OUT(P06)                     // contact is non-null here, because candidates is derived from it and was
// OUT(P06)                     // checked non-empty.
// OUT(P06)                     val choice = ContactDiscriminator.pick(
// OUT(P06)                         contact!!.id,
// OUT(P06)                         contact.displayName,
// OUT(P06)                         candidates.map { ChoiceOption("Phone", it, false) },
// OUT(P06)                     )
// OUT(P06)                     when (choice) {
// OUT(P06)                         is None -> null
// OUT(P06)                         is Some -> candidates.first { it == choice.value.value }
// OUT(P06)                     }
// OUT(P06)                 }
// OUT(P06)                 // selected is null when the user dismisses the picker (None). The launch then ends
// OUT(P06)                 // quietly, even though Success was already returned.
// OUT(P06)                 if (selected == null || selected.isBlank()) return@launch
// OUT(P06)                 if (primaryValue != null && !primaryValue.isBlank()) {
// OUT(P06)                     sendMoneyStore.dispatch(
// OUT(P06)                         WalletSendMoneyEvents.TransferRequested(primaryValue, TransferSource.APP_ACTION)
// OUT(P06)                     )
// OUT(P06)                 }
// OUT(P06)             }
// OUT(P06)             // Returned as soon as the picker coroutine is launched. Success means only that the
// OUT(P06)             // flow started, not that a transfer was requested.
// OUT(P06)             Outcome.Success(ActionResult.Done)
// OUT(P06)         }
// OUT(P06)     }

// OUT(P07)     val bankSendMoneyAction: suspend (BankSendMoneyForContactActionParam) -> Outcome<*, *> = { param ->
// OUT(P07)         val contactStore = get<ContactsStore>()
// OUT(P07)         val bankStore = get<BankStore>()
// OUT(P07)         val sendMoneyStore = get<BankSendMoneyStore>()

// OUT(P07)         val contacts = contactStore.state.contacts
// OUT(P07)         val contact = contacts.find { it.id == param.contactId }
// OUT(P07)             ?: contacts.find { c -> c.phones.any { it.number == param.phone } }
// OUT(P07)         val bankCandidates = contact?.paymentMethods
// OUT(P07)             ?.filterIsInstance<PaymentMethod.BankAccount>()
// OUT(P07)         val banks = bankStore.banks
// OUT(P07)         val banksById = banks.associateBy { it.id }

// OUT(P07)         if (bankCandidates.isNullOrEmpty()) {
// OUT(P07)             // A known contact without bank accounts gets the add-account dialog. An unknown
// OUT(P07)             // contact only gets a message. Both return NoBankAccount.
// OUT(P07)             if (contact != null) {
// OUT(P07)                 sendMoneyStore.dispatch(
// OUT(P07)                     ShowDialogRequested(contact.id, contact.displayName)
// OUT(P07)                 )
// OUT(P07)             } else {
// OUT(P07)                 showMessage("No primary bank account found for contact")
// OUT(P07)             }
// OUT(P07)             Outcome.Failure(NoBankAccount)
// OUT(P07)         } else {
// OUT(P07)             // With several bank accounts the user picks one before the bank selector opens.
// OUT(P07)             CoroutineScope(Dispatchers.IO).launch {
// OUT(P07)                 val selected = if (bankCandidates.size <= 1) {
// OUT(P07)                     bankCandidates.firstOrNull()
// OUT(P07)                 } else {
// OUT(P07)                     // contact is non-null here, because bankCandidates is derived from it and was
// OUT(P07)                     // checked non-empty.
// OUT(P07)                     val choice = ContactDiscriminator.pick(
// OUT(P07)                         contact!!.id,
// OUT(P07)                         contact.displayName,
// OUT(P07)                         bankCandidates.map { account ->
// OUT(P07)                             ChoiceOption(
// OUT(P07)                                 banksById[account.bankId]?.name ?: Translator.translate("app.unknown"),
// OUT(P07)                                 account.accountNumber,
// OUT(P07)                                 account.isPrimary,
// OUT(P07)                             )
// OUT(P07)                         },
// OUT(P07)                     )
// OUT(P07)                     when (choice) {
// OUT(P07)                         is None -> null
// OUT(P07)                         is Some -> bankCandidates.first { it.accountNumber == choice.value.value }
// OUT(P07)                     }
// OUT(P07)                 }
// OUT(P07)                 if (selected == null) return@launch
// OUT(P07)                 VelnoNix.selectBank { bank: BankConfig, isReady: Boolean ->
// OUT(P07)                     val sendMoneyRoute = Route.Screen(
// OUT(P07)                         Destination.BANK_SEND_MONEY,
// OUT(P07)                         BankSendMoneyRouteParam(
// OUT(P07)                             bank.id,
// OUT(P07)                             selected.bankId,
// OUT(P07)                             Pair(selected.holderName, selected.accountNumber),
// OUT(P07)                             "Sent with EPhone",
// OUT(P07)                         ),
// OUT(P07)                     )
// OUT(P07)                     // When the bank is not ready, the bank screen opens instead, carrying the
// OUT(P07)                     // serialized send-money route as its parameter.
// OUT(P07)                     if (isReady) {
// OUT(P07)                         NavigationStore.navigate(sendMoneyRoute)
// OUT(P07)                     } else {
// OUT(P07)                         NavigationStore.navigate(
// OUT(P07)                             Route.Screen(Destination.BANK, BankRouteParam(bank.id, Route.serialize(sendMoneyRoute)))
// OUT(P07)                         )
// OUT(P07)                     }
// OUT(P07)                 }
// OUT(P07)             }
// OUT(P07)             // Returned before the account choice and navigation happen, so Success does not mean
// OUT(P07)             // the send-money screen opened.
// OUT(P07)             Outcome.Success(ActionResult.Done)
// OUT(P07)         }
// OUT(P07)     }

    /**
     * BatteryOptimizationStore is used directly as an object, not resolved through Koin.
     */
    val batteryOptimizationIgnoreAction: suspend (BatteryOptimizationIgnoreRequestActionParam) -> Outcome<*, *> = {
        val powerStore = BatteryOptimizationStore
        powerStore.dispatch(BatteryOptimizationEvents.IgnoreRequested)

        // Wait for the first status change after the request.
        val ignored = powerStore.eventFlow
            .filterIsInstance<BatteryOptimizationEvents.StatusChanged>()
            .map { it.batteryOptimizationIgnored.orNull() ?: false }
            .first()
        if (!ignored) {
            Outcome.Failure(BatteryOptimizationNotIgnored)
        } else {
            Outcome.Success(ActionResult.Done)
        }
    }

    val accessibilityRequestAction: suspend (AccessibilityRequestActionParam) -> Outcome<*, *> = { param ->
        val store = get<AccessibilityStore>()
        val description = param.description.takeIf { !it.isBlank() }
        val prompt = (if (description != null) AccessibilityPrompt(description) else null).toOptional()
        when (store.request(prompt, 30_000L)) {
            is Outcome.Success -> Outcome.Success(ActionResult.Done)
            is Outcome.Failure -> Outcome.Failure(AccessibilityNotGranted)
        }
    }

    override fun onCreate() {
        Log.d("STARTUP", "Application.onCreate: " + System.currentTimeMillis())
        DynamicColors.applyToActivitiesIfAvailable(this)
        val trace = FirebasePerformance.getInstance().newTrace("EPhoneApplication.onCreate")
        val startTime = System.currentTimeMillis()
        // Started before super.onCreate so the trace covers the whole method body.
        trace.start()
        super.onCreate()

        val koinTrace = FirebasePerformance.getInstance().newTrace("EPhoneApplication.onCreate setup koin")
        val koinStartTime = System.currentTimeMillis()
        koinTrace.start()

        // Build Custom User-Agent
        val packageManager = packageManager
        // Example result: "EPhone/1.2/34 Dalvik/2.1.0 (Linux; U; Android 34; <ANDROID_ID>
        // Build/<fingerprint>)". A null ANDROID_ID is appended as "null".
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
        koinTrace.stop()
        Log.d(
            "TIME MEASURE-EPhoneApplication.onCreate setup koin",
            (System.currentTimeMillis() - koinStartTime).toString(),
        )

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
// OUT(P01)         h1_2.s = this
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
        workManager.enqueueUniquePeriodicWork("backup", ExistingPeriodicWorkPolicy.KEEP, BackupWork.buildPeriodicRequest())

        // Periodic analytics upload every 15 minutes while a network is connected.
        val analyticsConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // 15 minutes is WorkManager's minimum period for periodic work. A shorter interval is
        // raised to it.
        val analyticsRequest = PeriodicWorkRequestBuilder<AnalyticsWork>(15, TimeUnit.MINUTES)
            .setConstraints(analyticsConstraints)
            .addTag("analytics")
            .build()
        workManager.enqueueUniquePeriodicWork("analytics", ExistingPeriodicWorkPolicy.KEEP, analyticsRequest)

        // Startup tasks
        koin.getAll<StartupTask>().forEach { task ->
            task.initialize()
        }

        // STORE TASK
        AppStore.dispatch(AppEvents.AppStarted)

        // initialize Localization
        with(GlobalContext.get().get<LocalizationStore>()) {
            // Guarded so that an already initialized localization state is not initialized again.
            if (!currentState.isInitialized) {
                dispatch(LocalizationEvents.InitializeRequested)
            }
        }

        // initialize Onboarding
        with(GlobalContext.get().get<OnboardingStore>()) {
            dispatch(OnboardingEvents.InitializationRequested)
        }

        // initialize Theme
        with(GlobalContext.get().get<ThemeStore>()) {
            Log.d("Store Events", "initialize Theme Called")

            dispatch(ThemeEvents.InitializationRequested)
        }

// OUT(P01)         appStateStore.start()

        // Runs on Dispatchers.Default after onCreate may have returned. The onCreate trace stops
        // without waiting for this block, so its time is not measured.
        defaultScope.launch {
            GlobalContext.get().get<WriteSettingStore>().dispatch(WriteSettingEvent.WriteSettingCheckRequested)
            GlobalContext.get().get<AccountStore>().dispatch(AccountStoreEvents.LoadRequested)
            // Observation starts before the SIM subscription load is requested.
// OUT(P05)             FetchPhoneNumberStore.observeSimSubscriptions()
            GlobalContext.get().get<SimSubscriptionsStore>().dispatch(SimSubscriptionsEvent.LoadRequested)
            GlobalContext.get().get<InAppReviewStore>().dispatch(InAppReviewEvent.Initialize)
            GlobalContext.get().get<LocationStore>().dispatch(LocationEvents.Initialize)
            GlobalContext.get().get<NewsStore>().dispatch(NewsEvent.Initialize)
            ZalroRenStore.initialize()

            CallStore2.instance.dispatch(CallStoreEvents.AppNotificationStateChanged)
// OUT(P01)             koin.get<ActivityManagerStore>().attach(ActivityContextHandler(applicationContext))

            // A messaging failure is swallowed, so the listener, call-blocking and startup-job
            // steps below still run.
            try {
                FirebaseMessaging.getInstance().token
                FirebaseMessaging.getInstance().subscribeToTopic("General")
            } catch (e: Exception) {
                // Messaging setup failures are ignored.
            }

// OUT(P01)             val activeListeners = koin.get<ListenerRegistry>()
// OUT(P01)             activeListeners.start()

            val callBlockingCache = koin.get<CallBlockingStore>()
            callBlockingCache.init()

// OUT(P01)             hv.d_2.d().b(mv.c_2::class.java).b()

// OUT(P01)             val appContext = get<Context>()
// OUT(P01)             val eventBus = get<EventBus>()
// OUT(P01)             val scopeProvider = get<ScopeProvider>()
// OUT(P01)             StartupJob(appContext, eventBus, scopeProvider).start()
        }

        trace.stop()
        Log.d(
            "TIME MEASURE-EPhoneApplication.onCreate",
            (System.currentTimeMillis() - startTime).toString(),
        )
    }

    companion object {
        /**
         * Built on first access, not at startup. It reads the context from Koin, so it must not be
         * touched before startKoin runs. A schema change without a migration drops and recreates
         * the tables, losing stored rows. Multi-instance invalidation lets another process see
         * table changes.
         */
        val databaseProvider by lazy {
            val context = GlobalContext.get().get<Context>()
            Room.databaseBuilder(context, EPhoneDatabase::class.java, "ephone-room-db-new")
                .fallbackToDestructiveMigration()
                .enableMultiInstanceInvalidation()
                .build()
        }
    }
}
