/*
 * MainActivity is the app's single activity: it ties activity-bound effect handlers into global
 * stores, starts data subscriptions and sync jobs, and turns incoming intents into store events
 * and navigation pushes. onCreate registers effects and the dialer-setting observer, strips a deep
 * link from the start intent, sets the Compose content, and then uses MainScope to subscribe
 * stores, start the sync jobs and hand the start intent to processIntent. onNewIntent sends later
 * intents through the same processIntent. onDestroy removes every effect added in onCreate and
 * cancels the scope. onResume re-checks default-app, accessibility and permission state each time
 * the activity comes back.
 */
package com.jalvelio.ephone.modules._main.presentation

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import navigation.NavDestination
import app.ephone.banking.core.state.BankEntityEvent
import app.ephone.banking.core.state.BankEntityStore
import app.airtime.ui2.sendAirtime
import app.ephone.contacts.core.store.ContactEntityEvent
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.core.state.accessibility.AccessibilityEvents
import app.ephone.core.state.accessibility.AccessibilityStore
import app.ephone.defaultsms.store.DefaultSmsEventHandler
import app.ephone.defaultsms.store.DefaultSmsStatusStore
import app.ephone.defaultsms.store.DefaultSmsStatusStoreEvent
import app.ephone.defaultsms.store.pelviVio.ComposeDestination
import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import app.ephone.defaultsms.store.zalroRen.FlashSmsEvent
import app.ephone.defaultsms.store.zalroRen.FlashSmsStore
import app.ephone.features.default_call.core.state.DefaultDialerEffectHandler
import app.ephone.features.default_call.core.state.DefaultCallStore
import app.ephone.features.default_call.core.state.DefaultCallStoreEvent
import app.ephone.features.drag_and_drop.state.DragAndDropEvents
import app.ephone.features.telecom.renmelix.state.CallMeBackStore
import app.ephone.features.telecom.renmelix.state.CallMeBackStoreEvents
import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import app.ephone.invites.core.state.InvitesStoreEvent
import app.ephone.libs.battery_optimization.core.state.BatteryOptimizationEventHandler
import app.ephone.libs.battery_optimization.core.state.BatteryOptimizationEvents
import app.ephone.libs.inappreview.state.InAppReviewEvent
import app.ephone.libs.inappreview.state.InAppReviewStore
import app.ephone.libs.permission.state.PermissionStore
import app.ephone.libs.permission.state.PermissionStoreUpdate
import app.ephone.navigation.routes.ContactDetailRouteParam
import app.ephone.navigation.routes.ContactFormRouteParam
import app.ephone.navigation.routes.CreditPageRouteParam
import app.ephone.navigation.routes.HomeRouteParam
import app.ephone.navigation.routes.SmsChatPageRouteParam
import app.ephone.navigation.routes.TelePackagePageRouteParam
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import app.ephone.redux_extension.EntityListEvents
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import app.ephone.wallet.core.state.WalletEntityEvent
import app.ephone.wallet.core.state.WalletEntityStore
import appstore.AppStore
import app.balance_transfer.store.BalanceTransferStore
import batteryoptimization.BatteryOptimizationStore
import battery.BatteryOptimizationHelper
import eltador.CallLogEntityStore
import app.renmelix.CallMeBackSource
import com.jalvelio.ephone.modules._main.stores.appStore.AppEvents
import com.jalvelio.ephone.modules._main.stores.appStore.MainActivityIntentStore
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadEvent
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadStore
import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchEvents
import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchState
import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchStore
import com.jalvelio.ephone.modules.home.application.homeStore.HomeEvents
import drataVik.ComposeStoreEventProcessor
import optional.Loaded
import threads.ThreadIdLookup
import contacts.usecases.GetBasicContactByPhoneNumber
import ac.DefaultDialerRoleRequester
import dragdrop.DragAndDropStore
import app.home.HomeStore
import app.home.HomeTab
import invites.QueryFilterStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lock.AppLock
import navigation.NavDestination as Destination
import navigation.NavigationOptions
import navigation2.routes
import network.NetworkStatusTracker
import ba.NormalMessageNotification
import observers.DefaultDialerApplicationContentObserver
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import result.Result as Outcome
import permissionhandler.PermissionHandler
import app.data.PhoneNormalizer
import rensanor.PhoneSelectorStore
import app.analytics.recharge.RechargeStore
import routes.ContactRoutes
import routes.ContactFormPageRoute
import routes.CreditPageRoute
import routes.HomePageRoute
import routes.SmsChatPageRoute
import routes.TelePackagePageRoute
import services.store.ServiceManagerStore
import app.sms.ports.LockSmsRepository
import app.torrevik.AppPlatformSyncManager
import telecom.domain.TelecomRepository
import app.ephone.theme.application.state.ThemeStore
import app.sms.dao.ThreadRepository
import activityevents.EventTrackingActivity
import app.torrevik.MainContent
import app.torrevik.ServiceEventHandler
import app.torrevik.StartFirstSyncJob
import app.torrevik.StartSecondSyncJob
import app.torrevik.SubscribeSimRequestJob
import app.torrevik.SubscribeToPlatformChangesFunction
import sk.UssdStep
import com.jalvelio.ephone.modules._main.presentation.SelectWalletCoroutine

class MainActivity : EventTrackingActivity(), KoinComponent {
    /**
     * Created lazily. onCreate adds it as a PermissionStore effect, onDestroy removes it, and
     * onRequestPermissionsResult forwards system permission results to it.
     */
    private val activityPermissionHandler by lazy { PermissionHandler(this) }

    private val defaultSmsStatusStoreEffect by lazy { DefaultSmsEventHandler(this) }
    /**
     * This lazy launcher is forced in onCreate, because an activity-result launcher must be
     * registered before the activity reaches STARTED. The callback re-checks default-dialer status
     * first and then ends the pending role request.
     */
    val setDefaultDialerAppLauncher: ActivityResultLauncher<Intent> by lazy {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            DefaultCallStore.dispatch(DefaultCallStoreEvent.CheckIsDefaultDialerRequested)
            // The role dialog's answer ends the request (DefaultCallStore.requestSetAsDefaultDialer waits for it).
            DefaultDialerResultCallback.onActivityResult(it)
        }
    }
    /**
     * Wraps the role requester built on the launcher above, so role-request answers come back
     * through that launcher's callback. It is added to DefaultCallStore in onCreate and removed in
     * onDestroy.
     */
    private val defaultCallStoreEffect by lazy { DefaultDialerEffectHandler(
        DefaultDialerRoleRequester(this, setDefaultDialerAppLauncher)
    ) }

    val powerManager by lazy { getSystemService(POWER_SERVICE) as PowerManager }
    /**
     * Whatever result code the battery-optimization screen returns, the store is only asked to
     * re-check the real state.
     */
    private val ignoreBatteryOptimizationAppLauncher: ActivityResultLauncher<Intent> by lazy {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            BatteryOptimizationStore.dispatch(BatteryOptimizationEvents.CheckRequested)
        }
    }
    /**
     * Combines the activity, the launcher above and the PowerManager into the handler registered
     * on BatteryOptimizationStore for the activity's lifetime.
     */
    private val ignoreBatteryOptimizationEffect by lazy {
        BatteryOptimizationEventHandler(
            BatteryOptimizationHelper(this,
                ignoreBatteryOptimizationAppLauncher,
                powerManager)
        )
    }

    /**
     * Injected by Koin on first access; the sync jobs in onCreate are built from this manager.
     */
    private val appPlatformSyncManager: AppPlatformSyncManager by inject()
    private val phoneSelectorStore: PhoneSelectorStore by inject()
    val homeDialerPadStore: FullDialerPadStore by inject()
    val inAppReviewStore: InAppReviewStore by inject()
    val globalSearchStore: GlobalSearchStore by inject()
    val callLogEntityStore: CallLogEntityStore by inject()
    private val themeStore: ThemeStore by inject()
    val contactEntityStore: ContactEntityStore by inject()
    val bankEntityStore: BankEntityStore by inject()
    val walletEntityStore: WalletEntityStore by inject()

    /**
     * Bound to the main looper, so the content observer's change callbacks are delivered on the
     * main thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Registered for the default-dialer secure setting in onCreate and unregistered in onDestroy.
     */
    private val defaultDialerApplicationContentObserver by lazy {
        DefaultDialerApplicationContentObserver(handler)
    }

    /**
     * MainScope runs on the Main dispatcher. onDestroy cancels it, which also stops a
     * processIntent still waiting for navigation and the sync jobs launched inside it.
     */
    private val scope by lazy { MainScope() }
    private val inAppReviewEffect by lazy { InAppReviewEventHandler(this) }
    /**
     * The splash keep-condition in onCreate reads this flow, and the splash stays while it is
     * false. Nothing in this class sets it; it is public.
     */
    val flow = MutableStateFlow(false)

    /**
     * Opens the full dial pad prefilled with the number: it expands with the current call state,
     * enters edit mode, then sets the text. An empty string gives an empty pad. It then makes sure
     * Home is showing and leaves search.
     */
    private fun handleDialIntent(number: String) {
        val navigationStore = getKoin().get<NavigationStore>()

        homeDialerPadStore.dispatch(FullDialerPadEvent.Expanded(isCallActive()))
        homeDialerPadStore.dispatch(FullDialerPadEvent.EnterEditMode)
        homeDialerPadStore.dispatch(FullDialerPadEvent.TextChanged(number))

        // A null current command also differs from the Home path, so Home is pushed as a tab root
        // before the first page exists too.
        if (navigationStore.currentState.currentCommand?.route != HomePageRoute.route.path) {
            val homeDestination =
                Destination.RouteDestination(
                    route = HomePageRoute.route,
                    param = HomeRouteParam(),
                    options = NavigationOptions(
                        scopeId = HomePageRoute.route,
                        isTabRoot = true
                    )
                )
            navigationStore.dispatch(NavigationEvents.PushRequested(homeDestination))
        }

        // Search is closed only while it is in SearchMode; other search states are left alone.
        if (globalSearchStore.currentState is GlobalSearchState.SearchMode) {
            globalSearchStore.dispatch(GlobalSearchEvents.SearchClosed)
        }
    }

    /**
     * Opens the SMS chat for a number when a matching thread exists, behind the app lock if that
     * thread is locked. Otherwise it starts composing to the normalized number and asks the
     * compose store to open the thread.
     */
    private fun handleSmsIntent(phone: String) {
        val navigationStore = getKoin().get<NavigationStore>()
        val threadRepository = getKoin().get<ThreadRepository>()
        val composeStore = getKoin().get<ComposeStoreEventProcessor>()

        val myPhone = PhoneNormalizer.normalizeNumber(phone)

        // This scope is separate from the activity's MainScope, so onDestroy's cancel does not
        // stop this lookup.
        CoroutineScope(Dispatchers.IO).launch {
            val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            val result = ThreadIdLookup.findThreadId(this@MainActivity, listOf(myPhone))
            val existingThread = withContext(Dispatchers.IO) {
                FindExistingThreadCoroutine(threadRepository, myPhone)(this)
            }

            // The repository thread is consulted only when the system lookup is Loaded. For any
            // other result the code goes straight to composing, even if a repository thread was
            // found.
            when (result) {
                is Loaded -> {
                    val segmentId = result.value
                    // A thread found by number wins. Otherwise the key is deviceId, an underscore,
                    // and the looked-up id; for example, id 42 gives "<deviceId>_42".
                    val thread = existingThread ?: threadRepository.findThread(deviceId + "_" + segmentId)
                    if (thread != null) {
                        // For a locked thread the chat is pushed only from requireUnlock's second
                        // lambda. return@launch ends the coroutine either way, so the compose path
                        // never runs for it.
                        if (thread.isLocked) {
                            AppLock.requireUnlock(
                                {},
                                {
                                    navigationStore.dispatch(
                                        NavigationEvents.PushRequested(
                                            Destination.RouteDestination(
                                                route = SmsChatPageRoute.route,
                                                param = SmsChatPageRouteParam(thread.id),
                                                options = NavigationOptions(scopeId = HomePageRoute.route)
                                            )
                                        )
                                    )
                                }
                            )
                            return@launch
                        }
                        val destination = Destination.RouteDestination(
                            route = SmsChatPageRoute.route,
                            param = SmsChatPageRouteParam(thread.id),
                            options = NavigationOptions(
                                scopeId = HomePageRoute.route
                            )
                        )
                        navigationStore.dispatch(NavigationEvents.PushRequested(destination))
                        return@launch
                    }
                }
                else -> {}
            }

            // Reached when there is no Loaded result or no stored thread: a new conversation to
            // the normalized number is started.
            composeStore.dispatch(
                ComposeStoreEvents.StartComposing(
                    composeDestinationItem = ComposeDestination.PhoneDestination(myPhone)
                )
            )
            // The check runs once. With no navigation command yet, it logs and waits one second
            // before OpenThreadRequested; it does not check again.
            val dest = navigationStore.currentState.currentCommand
            if (dest == null) {
                Log.e("SMS", "Current Destination was null")
                delay(1000)
            }
            composeStore.dispatch(ComposeStoreEvents.OpenThreadRequested())
        }
    }

    /**
     * Only MODE_IN_CALL counts. Other audio modes, such as MODE_IN_COMMUNICATION, report no active
     * call.
     */
    private fun isCallActive(): Boolean {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.mode == AudioManager.MODE_IN_CALL
    }

    /**
     * Handles only intents whose component class name contains "SmsActivity", and returns true so
     * processIntent stops there. Off Home, it pushes Home with tab index 2. On Home, or with no
     * command yet, it switches HomeStore straight to MESSAGES. Any ongoing compose is stopped.
     */
    private fun openSmsTab(intent: Intent): Boolean {
        val navigationStore = get<NavigationStore>()
        val composeStore = get<ComposeStoreEventProcessor>()
        val isFromSmsNotification = intent.component?.className?.contains("SmsActivity") ?: false
        if (!isFromSmsNotification) return false
        val currentRoute = navigationStore.currentState.currentCommand?.route
        if (currentRoute != null && currentRoute != HomePageRoute.route.path) {
            val homeDestination =
                Destination.RouteDestination(
                    route = HomePageRoute.route,
                    param = HomeRouteParam(tabIndex = 2),
                    options = NavigationOptions(
                        scopeId = HomePageRoute.route,
                        isTabRoot = true
                    )
                )
            navigationStore.dispatch(NavigationEvents.PushRequested(homeDestination))
        } else {
            get<HomeStore>().dispatch(HomeEvents.TabChanged(HomeTab.MESSAGES))
        }
        if (composeStore.currentState.composing)
            composeStore.dispatch(ComposeStoreEvents.StopComposing)
        return true
    }

    /**
     * Order matters. The referral check runs for every non-null intent, then SMS-notification
     * intents exit early. Then the RECENT tab is selected and, if the preference asks, an empty
     * dial pad opens. A later "tel" or dial action overwrites that empty text with its number.
     */
    private suspend fun processIntent(intent: Intent?) {
        if (intent == null) return

        val queryFilterStore = get<QueryFilterStore>()
        val navigationStore = get<NavigationStore>()
        val callMeBackStore = get<CallMeBackStore>()

        queryFilterStore.dispatch(InvitesStoreEvent.CheckReferralCodeRequested)
        val shouldReturn = openSmsTab(intent)

        if (shouldReturn) return

        get<HomeStore>().dispatch(HomeEvents.TabChanged(HomeTab.RECENT))
        // first() suspends until the settings flow gives its current value, then reads it once.
        val openDialPad = get<HomeStore>().settings.openDialPadPreference.first()
        if (openDialPad) handleDialIntent("")

        // The nav host takes a push once it shows its first page (past the first-run pages): what an intent asks for
        // waits for it (the launcher's intent asks for nothing).
        if (intent.action != Intent.ACTION_MAIN) navigationStore.getStateFlow().first { it.currentCommand != null }
        when (intent.action) {
            Intent.ACTION_VIEW -> {
                val uri = intent.data
                if (uri == null) return

                // "tel" is four characters, so substring(4) drops "tel:" and the rest is
                // URL-decoded; for example, "tel:%2B1234" dials "+1234".
                when (uri.scheme) {
                    "tel" -> handleDialIntent(Uri.decode(uri.toString().substring(4)) ?: "")
                    "https", "http" -> {
                        // The extra defaults to true when absent, which leaves the link's options
                        // null. Only an explicit false pushes it as a Home-scoped tab root with
                        // executeAsAction false.
                        val openInEphone =
                            intent.getBooleanExtra(
                                "call_app_action", true
                            )

                        val destination =
                            Destination.LinkDestination(link = uri.toString(),
                                options = if (openInEphone) null else NavigationOptions(
                                    scopeId = HomePageRoute.route,
                                    isTabRoot = true,
                                    executeAsAction = false
                                ))

                        navigationStore.dispatch(NavigationEvents.PushRequested(destination))
                    }
                }
            }
            // dataString is a "tel:" URI here, and its first four characters are dropped the same
            // way. A null dataString opens an empty pad.
            Intent.ACTION_DIAL -> handleDialIntent(intent.dataString?.substring(4)?.let { Uri.decode(it) } ?: "")
            Intent.ACTION_SENDTO -> {
                val uri = intent.data
                if (uri == null) return
                // "smsto" plus the colon is six characters, so substring(6) leaves the encoded
                // number; for example, "smsto:%2B55" becomes "+55".
                when (uri.scheme) {
                    "smsto" -> handleSmsIntent(Uri.decode(uri.toString().substring(6)) ?: "")
                }
            }
            "ephone.action.getCredit" -> navigationStore.dispatch(NavigationEvents.PushRequested(
                Destination.RouteDestination(
                    route = CreditPageRoute.route,
                    param = CreditPageRouteParam()
                )
            ))

            "ephone.action.viewContact" -> {
                // The extra may be a plain number ("123" gives 123) or underscore-separated, where
                // the last piece is parsed ("x_123" gives 123). If neither parses, -1 is searched
                // for.
                val contactPlatformId = intent.extras?.getString("contactPlatformId")
                val lcentPlatformId = contactPlatformId?.toLongOrNull() ?:
                contactPlatformId?.split("_")?.lastOrNull()?.toLongOrNull() ?: -1L
                val foundContactId =
                    contactEntityStore.currentState.contacts.find { it.platformId == lcentPlatformId }?.id

                // A contact matched by platform id wins. Otherwise the raw "contactId" extra is
                // used, and with neither the intent is dropped without navigating.
                val contactId = foundContactId ?: intent.extras?.getString("contactId")
                ?: return

                val destination = Destination.RouteDestination(
                    route = ContactRoutes.contactDetailRoute,
                    param = ContactDetailRouteParam(contactId)
                )
                navigationStore.dispatch(NavigationEvents.PushRequested(destination))
            }

            "ephone.action.createContact" -> {
                // With no "number" extra, listOfNotNull gives an empty list, so the form opens
                // with no phone numbers.
                val phone = intent.extras?.getString("number")
                val destination = Destination.RouteDestination(
                    route = ContactFormPageRoute.route,
                    param = ContactFormRouteParam(
                        phoneNumbers = listOfNotNull(phone)
                    )
                )
                navigationStore.dispatch(NavigationEvents.PushRequested(destination))
            }

            "ephone.action.sendRenmeLix" -> {
                // Without a "number" extra nothing is sent. The request is tagged with the
                // INTENT_FIRED source.
                val customerNumber = intent.extras?.getString("number")

                customerNumber ?: return
                callMeBackStore.dispatch(CallMeBackStoreEvents.SendEvents.Requested(
                    customerNumber,
                    CallMeBackSource.INTENT_FIRED
                ))
            }

            "ephone.action.BUY_AIRTIME_WITH_BANK" -> {
                // Called with all-null recipient, amount and name, so the flow starts with nothing
                // prefilled.
                sendAirtime(recipientNumber = null, amount = null, recipientName = null)
            }

            "ephone.action.BUY_AIRTIME_WITH_WALLET" -> {
                // Runs in its own IO scope, not MainScope, so cancelling the activity scope does
                // not stop it.
                CoroutineScope(Dispatchers.IO).launch {
                    SelectWalletCoroutine()(this)
                }
            }

            "ephone.action.sendPackage" -> {
                // Any received call-me-back is dismissed first. A failed contact lookup becomes
                // null through getOrNull, and the package page still opens with just the number.
                val packageRecipient = intent.extras?.getString("number")

                packageRecipient ?: return
                callMeBackStore.dispatch(CallMeBackStoreEvents.ReceivedCallMeBackDismissed)
                val contact = GetBasicContactByPhoneNumber.execute(packageRecipient).getOrNull()
                val destination = Destination.RouteDestination(
                    route = TelePackagePageRoute.route,
                    param = TelePackagePageRouteParam(
                        packageRecipient,
                        contact?.contactName,
                        contact?.profileImageURL
                    )
                )
                navigationStore.dispatch(NavigationEvents.PushRequested(destination))
            }

            "ephone.action.buyPackage" -> {
                val destination = Destination.RouteDestination(
                    route = TelePackagePageRoute.route,
                    param = TelePackagePageRouteParam()
                )
                navigationStore.dispatch(NavigationEvents.PushRequested(destination))
            }

            "ephone.action.transferBalance" -> {
                // Needs a "number" extra; without it the intent is ignored. The transfer starts
                // with the EXTERNAL_INTENT step as its source.
                val recipient = intent.extras?.getString("number")

                recipient ?: return
                callMeBackStore.dispatch(CallMeBackStoreEvents.ReceivedCallMeBackDismissed)

                get<BalanceTransferStore>().dispatch(
                    BalanceTransferStoreEvents.TransferInitiated(
                        forNumber = recipient,
                        source = UssdStep.EXTERNAL_INTENT
                    )
                )
            }

            "ephone.action.recharge" -> {
                // Home is pushed as a tab root first, and then the recharge flow is requested.
                val destination =
                    Destination.RouteDestination(
                        route = HomePageRoute.route,
                        param = HomeRouteParam(),
                        options = NavigationOptions(
                            scopeId = HomePageRoute.route,
                            isTabRoot = true
                        )
                    )
                navigationStore.dispatch(NavigationEvents.PushRequested(destination))
                get<RechargeStore>().dispatch(RechargeEvent.RechargeOpenRequested())
            }

            "app.ephone.notification.messages.open_requested" -> {
                val conversationManager = get<ThreadRepository>()
                // A missing extra gives -1, and any negative id skips everything, including
                // cancelling the notification. The lock setting and the thread are read on IO.
                val threadId = intent.getLongExtra("threadId", -1L)
                val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                val messageNotification = get<NormalMessageNotification>()
                val lockedSmsRepository = get<LockSmsRepository>()
                if (threadId > -1L) {
                    val isLockEnabled = withContext(Dispatchers.IO) {
                        lockedSmsRepository.getLockSmsSetting()
                    }
                    val thread = withContext(Dispatchers.IO) {
                        conversationManager.findThread(deviceId + "_" + threadId)
                    }
                    // The chat opens directly only when the thread is not locked (a missing thread
                    // counts as unlocked) and the global SMS lock setting is off. Otherwise the
                    // push waits inside requireUnlock.
                    if (thread?.isLocked != true && !isLockEnabled) {
                        navigationStore.dispatch(NavigationEvents.PushRequested(
                            Destination.RouteDestination(
                                route = SmsChatPageRoute.route,
                                param = SmsChatPageRouteParam(deviceId + "_" + threadId),
                                options = NavigationOptions(scopeId = HomePageRoute.route)
                            )
                        ))
                    } else {
                        AppLock.requireUnlock(
                            {},
                            {
                                navigationStore.dispatch(NavigationEvents.PushRequested(
                                    Destination.RouteDestination(
                                        route = SmsChatPageRoute.route,
                                        param = SmsChatPageRouteParam(deviceId + "_" + threadId),
                                        options = NavigationOptions(scopeId = HomePageRoute.route)
                                    )
                                ))
                            }
                        )
                    }
                    // The thread's notification is cancelled in both branches, right after the
                    // push or the unlock request, without waiting for the unlock.
                    messageNotification.cancelForThread(threadId)
                }
            }

            // A launcher start only records itself in MainActivityIntentStore; it skips the
            // navigation wait above.
            Intent.ACTION_MAIN -> MainActivityIntentStore.dispatch(MainActivityIntentStore.Event.StartedWithMainIntent)
            else -> {}
        }
    }

    /**
     * Watches the secure dialer_default_application setting, descendants included, so changes to
     * the default dialer reach the observer.
     */
    private fun registerObservers() {
        val defaultPhoneSettingsUri =
            "content://settings/secure/dialer_default_application".toUri()
        contentResolver.registerContentObserver(
            defaultPhoneSettingsUri, true, defaultDialerApplicationContentObserver
        )
    }

    private fun unregisterObservers() {
        contentResolver.unregisterContentObserver(
            defaultDialerApplicationContentObserver
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AppStore receives the activity reference before the splash, the content or any effect is
        // set up.
        AppStore.dispatch(AppEvents.MainActivityCreated(this))

        // Splash stays on screen until the flow turns true.
        val splashScreen = installSplashScreen()
        splashScreen.setKeepOnScreenCondition { !flow.value }

        // A start intent's page link goes to processIntent, whose push runs the route's guard; the nav host would open
        // it itself, unguarded, from the activity's intent.
        val startIntent = intent
        // startIntent still holds the original object with its data, so processIntent later sees
        // the link even though the activity's own intent is a copy without data.
        if (routes.any { it.matchesDeepLink(startIntent.dataString.orEmpty()) }) intent = Intent(startIntent).setData(null)
        setContent {
            MainContent(mainActivity = this)
        }

        // Reading contract forces both lazy launchers to register here, inside onCreate, before
        // the activity starts.
        setDefaultDialerAppLauncher.contract
        ignoreBatteryOptimizationAppLauncher.contract

        // Effects are added before the scope's first dispatches run, so events such as the battery
        // check already have a handler.
        BatteryOptimizationStore.addEffect(ignoreBatteryOptimizationEffect)

        PermissionStore.addEffect(activityPermissionHandler)

        DefaultSmsStatusStore.addEffect(defaultSmsStatusStoreEffect)
        DefaultCallStore.addEffect(defaultCallStoreEffect)
        registerObservers()

        scope.launch {
            NetworkStatusTracker.getInstance().enabled = false
            ServiceManagerStore.addEffect(ServiceEventHandler)
            BatteryOptimizationStore.dispatch(BatteryOptimizationEvents.CheckRequested)

            callLogEntityStore.dispatch(EntityListEvents.SubscribeRequested(null))
            contactEntityStore.dispatch(ContactEntityEvent.SubscribeRequested)
            bankEntityStore.dispatch(BankEntityEvent.SubscribeRequested)
            walletEntityStore.dispatch(WalletEntityEvent.SubscribeRequested)
            // Each job runs in its own child coroutine, so they run at the same time and a
            // long-suspending job does not hold up the later steps.
            listOf(StartFirstSyncJob(appPlatformSyncManager), StartSecondSyncJob(appPlatformSyncManager),
                SubscribeToPlatformChangesFunction(appPlatformSyncManager.callLogSyncManager),
                SubscribeSimRequestJob(appPlatformSyncManager)).forEach { launch { it() } }

            inAppReviewStore.addEffect(inAppReviewEffect)
            inAppReviewStore.dispatch(InAppReviewEvent.IncrementSessionCount)

            // (in a coroutine of its own: what the intent asks for may wait for the first-run pages)
            launch { processIntent(startIntent) }

            AppStore.dispatch(AppEvents.SetupUserProperties)

            // The telecom refresh runs two seconds after setup. If the activity is destroyed
            // first, scope cancellation skips it.
            delay(2000)
            get<TelecomRepository>().refresh()
        }
    }

    /**
     * Undoes onCreate: it removes each effect registered there, cancels MainScope and unregisters
     * the observer before super.onDestroy.
     */
    override fun onDestroy() {
        AppStore.dispatch(AppEvents.MainActivityDestroyed)
        PermissionStore.removeEffect(activityPermissionHandler)
        BatteryOptimizationStore.removeEffect(ignoreBatteryOptimizationEffect)
        DefaultSmsStatusStore.removeEffect(defaultSmsStatusStoreEffect)
        DefaultCallStore.removeEffect(defaultCallStoreEffect)
        inAppReviewStore.removeEffect(inAppReviewEffect)
        ServiceManagerStore.removeEffect(ServiceEventHandler)
        scope.cancel()
        unregisterObservers()
        super.onDestroy()
    }

    /**
     * The new intent goes through processIntent without setIntent, so the activity's intent
     * property keeps the earlier one. Being non-MAIN, it waits for the first navigation command.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        scope.launch {
            processIntent(intent)
        }
    }

    /**
     * System permission results are forwarded to the handler that PermissionStore uses as its
     * effect.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        activityPermissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Default dialer, default SMS and accessibility are re-checked on every resume, so changes
     * made in system settings while the activity was away are picked up.
     */
    override fun onResume() {
        super.onResume()
        get<DragAndDropStore>().dispatch(DragAndDropEvents.DropZoneDefinitionsRequested)
        get<AccessibilityStore>().dispatch(AccessibilityEvents.CheckStatusRequested)

        DefaultCallStore.dispatch(DefaultCallStoreEvent.CheckIsDefaultDialerRequested)
        DefaultSmsStatusStore.dispatch(DefaultSmsStatusStoreEvent.CheckIsDefaultSmsRequested)

        // The permission map is captured on the main thread, then the update runs with that
        // snapshot in PermissionStore's own scope.
        val permissions = PermissionStore.currentState.map
        PermissionStore.scope.launch {
            PermissionStoreUpdate(permissions).run()
        }

        get<FlashSmsStore>().dispatch(FlashSmsEvent.FlashSmsPreferenceRequested)
    }

    companion object
}
