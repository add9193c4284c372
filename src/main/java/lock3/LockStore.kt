/*
 * Redux store for lock state, starting from an empty LockState, reduced by LockStateReducer, with
 * the given LockEventHandler passed as the store's middleware. Its companion helpers take their
 * dependencies from the Koin holder, so that holder must be initialized before either is called.
 * One helper gives a blocking lock check. The other is a suspending gate that opens the passcode
 * page for this device and picks the caller's action from the result.
 */
package lock3

import android.content.Context
import android.provider.Settings
import app.ephone.features.services.lock.state.LockEvent
import app.ephone.features.services.lock.state.LockEventHandler
import app.ephone.features.services.lock.state.LockStateReducer
import app.ephone.navigation.routes.PasscodeRoutes
import app.ephone.navigation.state.NavigationStore
import app.ui.common.DoToastEffect
import navigation2.KoinHolder
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import navigation.NavDestination
import redux.Store
import security.LockService

class LockStore(
    lockEffect: LockEventHandler,
    val lockService: LockService
) : Store<LockState, LockEvent>(
    LockState(),
    LockStateReducer,
    lockEffect
) {
    companion object {
        /**
         * Blocks the calling thread until LockService.isLocked returns, and yields exactly what it
         * reports for the given account.
         */
        fun isLockSetup(forAccount: String) = runBlocking {
            KoinHolder.instance!!.koin.get<LockService>().isLocked(forAccount)
        }

        @OptIn(DelicateCoroutinesApi::class)
        suspend fun runBlockIfUnlocked(
            block: suspend () -> Unit,
            fallback: suspend () -> Unit
        ) {
            val context = KoinHolder.instance!!.koin.get<Context>()
            // The device's ANDROID_ID is passed as the passcode page's route parameter.
            val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // Suspends until the passcode route returns a result; any result that is not a
            // PasscodeStatus throws ClassCastException here.
            val unlockVariant = KoinHolder.instance!!.koin.get<NavigationStore>().pushAndAwait(
                NavDestination.RouteDestination(
                    route = PasscodeRoutes.lockPageRoute,
                    param = PasscodeRoutes.LockPageRouteParam(deviceId)
                ),
                true
            ) as PasscodeRoutes.PasscodeStatus

            // PasscodeNotSetUp counts as a failure; the toast is launched without waiting for it.
            // Any other status runs neither block nor fallback, so the caller simply resumes.
            when (unlockVariant) {
                PasscodeRoutes.PasscodeStatus.PasscodeVerified -> block() // unlocked
                PasscodeRoutes.PasscodeStatus.PasscodeNotSetUp -> { // failed
                    // The failure is reported; the fallback runs instead of the block.
                    GlobalScope.launch(Dispatchers.Main) {
                        DoToastEffect("Unlock failed", true)
                    }
                    fallback()
                }
                PasscodeRoutes.PasscodeStatus.Cancelled -> fallback() // cancelled (back)
                else -> {}
            }
        }
    }
}
