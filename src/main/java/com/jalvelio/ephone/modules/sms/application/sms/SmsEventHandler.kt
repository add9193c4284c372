/*
 * Reacts to SMS events after the state has been updated, as middleware that reads `newState` and
 * sends follow-up events back through `dispatch`. Category and thread work is handed to effect
 * objects, each launched on the handler's own `scope` with the handler passed in as `effects`.
 * Thread events go to `handleThreadEvents`, which first builds an id-to-thread map from `newState`
 * for most actions. Lock events and thread-lock requests go through the passcode route and
 * `LockStore`, keyed by the device's Android ID. The only state the handler keeps between events
 * is the running thread observation job.
 */
package com.jalvelio.ephone.modules.sms.application.sms

import android.content.Context
import android.provider.Settings
import app.ephone.navigation.routes.PasscodeRoutes
import app.ephone.navigation.state.NavigationStore
import coroutine.CoroutineScopes
import app.data.state.LoadEvent
import app.sms.flow.SmsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lock3.LockStore
import navigation.NavDestination
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import redux.Middleware
import repository.CategoryFeatureApi
import repository.MessageFeatureApi
import repository.ThreadFeatureApi
import app.sms.ports.LockSmsRepository as SmsSettingService
import app.ui.common.DoToastEffect
import translation.formatTemplate

/**
 * The repositories and `context` are `internal`, so code in the same module can read them,
 * including the effects that receive this handler as `effects`.
 */
class SmsEventHandler(
    internal val smsCategoryRepository: CategoryFeatureApi,
    internal val smsThreadRepository: ThreadFeatureApi,
    internal val smsMessageRepository: MessageFeatureApi,
    private val smsSettingService: SmsSettingService

) : Middleware<SmsState, SmsEvents>, KoinComponent {
    /**
     * Koin resolves this when the handler is constructed, so a `Context` must already be
     * registered. It must stay declared above `deviceId`, because properties initialize in
     * declaration order and `deviceId` reads `context`.
     */
    internal val context: Context =
        this.get()

    /**
     * `lazy` defers creating the scope until the first effect or observation is launched. Every
     * launch in this class shares this one scope.
     */
    private val scope by lazy {
        CoroutineScopes.create(Dispatchers.Main, Dispatchers.Main)
    }

    /**
     * Holds the single thread-observation coroutine. It is cancelled and replaced on each
     * `ObserveRequested`, so at most one collector dispatches `DataChanged`.
     */
    private var threadsObserveJob: Job? = null

    /**
     * Read once when the handler is built. It is the account key for `LockStore.isLockSetup` and
     * the passcode route parameter in every lock path below.
     */
    private val deviceId = Settings.Secure.getString(context.contentResolver, "android_id")

    /**
     * Most branches launch work on `scope` and return at once. The thread-lock requests are
     * different: they suspend on `pushAndAwait` inside `handleThreadEvents`, so those calls finish
     * only after the passcode page returns.
     */
    override suspend fun onEvent(
        dispatch: (SmsEvents) -> Unit,
        event: SmsEvents,
        oldState: SmsState,
        newState: SmsState
    ) {
        event as SmsEvents
        val state = oldState
        newState as SmsState
        when (event) {
            is SmsEvents.CategoryEvents -> when (event) {
                is SmsEvents.CategoryEvents.LoadCategoriesEvents.Requested -> {
                    // Each `Requested` starts a new effect and nothing deduplicates them. Two
                    // quick requests run two loads, and each dispatches its own results.
                    scope.launch {
                        LoadCategoriesEffect(
                            onEvent = dispatch,
                            effects = this@SmsEventHandler
                        )()
                    }
                }

                is SmsEvents.CategoryEvents.EditCategoryEvents.SaveRequested -> {
                    scope.launch {
                        SaveCategoryEffect(
                            effects = this@SmsEventHandler,
                            events = event,
                            onEvent = dispatch
                        )()
                    }
                }

                is SmsEvents.CategoryEvents.ThreadListEditorEvents.UpdateRequested -> {
                    // Unlike the other category effects, this one receives `newState` rather than
                    // the event, so it works from the thread list as already reduced.
                    scope.launch {
                        ThreadListUpdateEffect(
                            newState, effects = this@SmsEventHandler,
                            onEvent = dispatch
                        )()
                    }

                }

                is SmsEvents.CategoryEvents.DeleteEvents.Confirmed -> {
                    scope.launch {
                        DeleteCategoryEffect(
                            effects = this@SmsEventHandler,
                            events = event,
                            onEvent = dispatch
                        )()
                    }
                }

                // The other category events only change the state.
                else -> {}
            }

            is SmsEvents.ThreadEvents -> {
                event.handleThreadEvents(newState, dispatch)
            }

            is SmsEvents.LockEvents -> {
                when (event) {
                    SmsEvents.LockEvents.LockSmsPage -> {}
                    is SmsEvents.LockEvents.SetLockSmsSetting -> {
                        // Called inline rather than in `scope`, so the setting is written before
                        // `onEvent` returns.
                        smsSettingService.setLockSmsSetting(event.lock)
                    }

                    SmsEvents.LockEvents.UnlockSmsPage -> {}
                    SmsEvents.LockEvents.LockSmsPageRequested -> {
                        // `orNull() != true` treats empty and `false` alike. Empty gives null,
                        // which is not true, so `LockSmsPage` is dispatched. `false` also
                        // dispatches. `true` does nothing, which avoids re-locking a page that is
                        // already locked.
                        if (newState.smsPageLocked.orNull() != true) dispatch(SmsEvents.LockEvents.LockSmsPage)
                    }

                    SmsEvents.LockEvents.UnlockSmsPageRequested -> {
                        // Only a locked page opens the passcode route. The push is not awaited,
                        // and no unlock event is dispatched here.
                        if (newState.smsPageLocked.orNull() == true) NavigationStore.push(
                            NavDestination.RouteDestination(
                                PasscodeRoutes.lockPageRoute, PasscodeRoutes.LockPageRouteParam(
                                    deviceId
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Most thread actions copy `newState`'s threads into a mutable map keyed by id and hand that
     * map, plus the event, to an effect launched on `scope`.
     */
    private suspend fun SmsEvents.ThreadEvents.handleThreadEvents(
        newState: SmsState,
        dispatch: (SmsEvents) -> Unit
    ) {
        when (this) {
            is SmsEvents.ThreadEvents.DataLoadEvents -> {
                // This branch runs for every `DataLoadEvents`, including the `DataChanged` events
                // the observer sends back. The lock check below therefore repeats on each emission
                // until `smsPageLocked` is no longer empty.
                val event = this
                if (event.value is LoadEvent.ObserveRequested) {
                    // Only ObserveRequested starts observing the threads; each change comes back as DataChanged.
                    threadsObserveJob?.cancel()
                    // `collect` keeps running until the job is cancelled. Each emission re-enters
                    // `onEvent` as `DataChanged`, not as `ObserveRequested`, so it does not
                    // restart the observation.
                    threadsObserveJob = scope.launch { smsThreadRepository.observeThreads().collect { dispatch(SmsEvents.ThreadEvents.DataLoadEvents(LoadEvent.DataChanged(it))) } }
                }
                // Ask for the SMS page lock when locking is enabled and a lock is set up
                if (smsSettingService.getLockSmsSetting() && newState.smsPageLocked.isEmpty()) {
                    // The page lock is requested only if a lock exists for this device. When the
                    // setting is on but no lock is set up, nothing is dispatched.
                    if (LockStore.isLockSetup(forAccount = deviceId)) {
                        dispatch(SmsEvents.LockEvents.LockSmsPageRequested)
                    }
                }
            }

            is SmsEvents.ThreadEvents.DeleteEvents.Confirmed -> {
                val event = this
                // The delete effect gets the whole `newState` instead of a prepared thread map.
                scope.launch {
                    DeleteThreadsEffect(
                        this@SmsEventHandler,
                        newState,
                        dispatch
                    )()
                }
            }

            is SmsEvents.ThreadEvents.PinEvents.Pinned -> {
                val event = this
                // `associateBy` keeps the last thread for a repeated id. The result is a new map,
                // so the edits below do not touch the list held in the state.
                val threads = newState.threadsState.threads.associateBy { it.id }.toMutableMap()
                for (id in event.ids) {
                    // Ids missing from the map are skipped. For example, with threads {a, b} and
                    // ids [b, x], only b becomes pinned. The effect receives every thread, with
                    // the selected ones already marked.
                    threads[id]?.let { threads[id] = it.copy(isPinned = true) }
                }
                scope.launch {
                    PinThreadsEffect(
                        this@SmsEventHandler,
                        event,
                        threads
                    )()
                }
            }

            is SmsEvents.ThreadEvents.PinEvents.Unpinned -> {
                val event = this
                val threads = newState.threadsState.threads.associateBy { it.id }.toMutableMap()
                for (id in event.ids) {
                    threads[id]?.let { threads[id] = it.copy(isPinned = false) }
                }
                scope.launch {
                    UnpinThreadsEffect(
                        this@SmsEventHandler,
                        event,
                        threads
                    )()
                }
            }

            is SmsEvents.ThreadEvents.PinEvents.Toggle -> {
                val event = this
                // Toggle passes the map unchanged, so deciding each thread's new pin value is left
                // to `TogglePinRoutine`.
                val threads = newState.threadsState.threads.associateBy { it.id }.toMutableMap()
                scope.launch {
                    TogglePinRoutine(
                        effects = this@SmsEventHandler,
                        events = event,
                        threads
                    )()
                }
            }

            is SmsEvents.ThreadEvents.MuteEvents.Muted -> {
                val event = this
                val threads = newState.threadsState.threads.associateBy { it.id }.toMutableMap()
                for (id in event.ids) {
                    // Same rule as pinning: only ids present in the map are marked muted, and the
                    // full map goes to the effect.
                    threads[id]?.let { threads[id] = it.copy(isMuted = true) }
                }
                scope.launch {
                    MuteThreadsEffect(
                        this@SmsEventHandler,
                        event,
                        threads
                    )()
                }
            }

            is SmsEvents.ThreadEvents.MuteEvents.Unmuted -> {
                val event = this
                val threads = newState.threadsState.threads.associateBy { it.id }.toMutableMap()
                for (id in event.ids) {
                    threads[id]?.let { threads[id] = it.copy(isMuted = false) }
                }
                scope.launch {
                    UnmuteThreadsEffect(
                        this@SmsEventHandler,
                        event,
                        threads
                    )()
                }
            }

            is SmsEvents.ThreadEvents.MuteEvents.Toggle -> {
                val event = this
                val threads = newState.threadsState.threads.associateBy { it.id }.toMutableMap()
                scope.launch {
                    // This group of effects is invoked with the launched coroutine's scope as an
                    // argument, while the pin and unlock effects are invoked with no argument.
                    SmsMuteToggleEffect(
                        this@SmsEventHandler,
                        event,
                        threads
                    )(this)
                }
            }

            is SmsEvents.ThreadEvents.BlockEvents.Block -> {
                val event = this
                val threads = newState.threadsState.threads.associateBy { it.id }.toMutableMap()
                scope.launch {
                    SmsBlockEffect(
                        this@SmsEventHandler,
                        event,
                        threads
                    )(this)
                }
            }

            is SmsEvents.ThreadEvents.BlockEvents.Unblock -> {
                val event = this
                val threads = newState.threadsState.threads.associateBy { it.id }.toMutableMap()
                scope.launch {
                    SmsUnblockEffect(
                        this@SmsEventHandler,
                        event,
                        threads
                    )(this)
                }
            }

            is SmsEvents.ThreadEvents.BlockEvents.Toggle -> {
                val event = this
                val threads = newState.threadsState.threads.associateBy { it.id }.toMutableMap()
                scope.launch {
                    SmsBlockToggleEffect(
                        this@SmsEventHandler,
                        event,
                        threads
                    )(this)
                }
            }

            is SmsEvents.ThreadEvents.ArchiveEvents.Archive -> {
                val event = this
                val threads = newState.threadsState.threads.associateBy { it.id }.toMutableMap()
                scope.launch {
                    SmsArchiveEffect(
                        this@SmsEventHandler,
                        event,
                        threads
                    )(this)
                }
            }

            is SmsEvents.ThreadEvents.ArchiveEvents.Unarchive -> {
                val event = this
                val threads = newState.threadsState.threads.associateBy { it.id }.toMutableMap()
                scope.launch {
                    SmsUnarchiveEffect(
                        this@SmsEventHandler,
                        event,
                        threads
                    )(this)
                }
            }

            is SmsEvents.ThreadEvents.ArchiveEvents.Toggle -> {
                val event = this
                val threads = newState.threadsState.threads.associateBy { it.id }.toMutableMap()
                scope.launch {
                    SmsArchiveToggleEffect(
                        this@SmsEventHandler,
                        event,
                        threads
                    )(this)
                }
            }

            is SmsEvents.ThreadEvents.ThreadLockEvents.LockRequested -> {
                val event = this
                // An instance is fetched from Koin here because the awaited push below needs it.
                val navigationStore = this@SmsEventHandler.get<NavigationStore>()
                // With a lock already set up, one `Lock` event is dispatched per element of
                // `deleteFromPlatform`, and each carries the same `ids`. Two elements give two
                // `Lock` events. An empty collection dispatches nothing.
                if (LockStore.isLockSetup(forAccount = deviceId)) {
                    event.deleteFromPlatform
                        .map { dispatch(SmsEvents.ThreadEvents.ThreadLockEvents.Lock(event.ids, it)) }
                } else if (!event.deleteFromPlatform.isEmpty()) {
                    val title = formatTemplate(key = "app.lock.not_setup")
                    // The toast runs on `GlobalScope` on the main dispatcher, outside the
                    // handler's `scope`, and does not delay the navigation that follows. Its
                    // second argument is whether the title is shorter than 20 characters.
                    GlobalScope.launch(Dispatchers.Main) {
                        DoToastEffect(title, title.length < 20)
                    }
                    val passcodeStatus: PasscodeRoutes.PasscodeStatus
                    // Suspends here until the passcode page finishes, so this `onEvent` call stays
                    // pending while the page is open.
                    val navigationResult = navigationStore.pushAndAwait(
                        NavDestination.RouteDestination(
                            route = PasscodeRoutes.lockPageRoute,
                            param = PasscodeRoutes.LockPageRouteParam(
                                accountId = deviceId,
                                changePin = false,
                            )
                        ),
                        result = true
                    )
                    // The cast throws if the page finishes with anything other than a
                    // `PasscodeStatus`.
                    passcodeStatus = navigationResult as PasscodeRoutes.PasscodeStatus
                    if (passcodeStatus == PasscodeRoutes.PasscodeStatus.PasscodeNotSetUp) {
                        val title = formatTemplate(key = "app.lock.not_setup")
                        GlobalScope.launch(Dispatchers.Main) {
                            DoToastEffect(title, title.length < 20)
                        }
                    }

                    if (passcodeStatus == PasscodeRoutes.PasscodeStatus.PasscodeVerified) {

                        // Setup is checked again because the passcode page may have created the
                        // lock. If it did, the `Lock` events go out exactly as in the first
                        // branch; otherwise the not-set-up toast is shown.
                        if (LockStore.isLockSetup(forAccount = deviceId)) {

                            event.deleteFromPlatform
                                .map { dispatch(SmsEvents.ThreadEvents.ThreadLockEvents.Lock(event.ids, it)) }
                        } else {
                            val title = formatTemplate(key = "app.lock.not_setup")
                            GlobalScope.launch(Dispatchers.Main) {
                                DoToastEffect(
                                    title,
                                    title.length < 20
                                )
                            }
                        }


                    }
                }

            }

            is SmsEvents.ThreadEvents.ThreadLockEvents.Lock -> {
                val event = this
                // The map is passed as is; applying the lock to the selected ids is up to
                // `SmsThreadLockEffect`.
                val threads = newState.threadsState.threads.associateBy { it.id }.toMutableMap()
                scope.launch {
                    SmsThreadLockEffect(
                        effects = this@SmsEventHandler,
                        events = event,
                        threads = threads
                    )(this)
                }
            }

            is SmsEvents.ThreadEvents.ThreadLockEvents.UnlockRequested -> {
                val event = this
                val navigationStore = this@SmsEventHandler.get<NavigationStore>()
                val passcodeStatus: PasscodeRoutes.PasscodeStatus
                // Unlocking always asks for the passcode, without first checking whether a lock is
                // set up.
                val navigationResult = navigationStore.pushAndAwait(
                    NavDestination.RouteDestination(
                        route = PasscodeRoutes.lockPageRoute,
                        param = PasscodeRoutes.LockPageRouteParam(
                            accountId = deviceId,
                            changePin = false
                        )
                    ),
                    true
                )
                passcodeStatus = navigationResult as PasscodeRoutes.PasscodeStatus
                if (passcodeStatus == PasscodeRoutes.PasscodeStatus.PasscodeNotSetUp) {
                    // The lock page finishes with PasscodeNotSetUp after too many wrong PINs.
                    val title = formatTemplate(key = "app.lock.incorrect_pin")
                    GlobalScope.launch(Dispatchers.Main) {
                        DoToastEffect(title, title.length < 20)
                    }
                } else if (passcodeStatus == PasscodeRoutes.PasscodeStatus.PasscodeVerified) {
                    // `Unlock` is dispatched only after verification. Any other status ends the
                    // request without dispatching.
                    dispatch(SmsEvents.ThreadEvents.ThreadLockEvents.Unlock(event.ids))
                }

            }

            is SmsEvents.ThreadEvents.ThreadLockEvents.Unlock -> {
                val event = this
                // The threads are passed without changes; `UnlockThreadsEffect` works from the
                // event's ids.
                val threads = newState.threadsState.threads.associateBy { it.id }.toMutableMap()
                scope.launch {
                    UnlockThreadsEffect(
                        this@SmsEventHandler, event,
                        threads
                    )()
                }
            }

            // Selection, delete prompts and the lock disclaimer only change the state.
            else -> {}
        }
    }
}
