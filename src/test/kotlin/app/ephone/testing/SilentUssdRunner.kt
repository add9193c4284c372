package app.ephone.testing

import adapters.ApiLevelChecker
import adapters.UssdSilentModeExecutorAdapter
import android.content.Context
import android.telecom.TelecomManager
import app.ephone.call.core.state.makeCallStore.MakeCallStore
import app.ephone.core.state.accessibility.AccessibilityEventHandler
import app.ephone.core.state.accessibility.AccessibilityStore
import app.ephone.core.state.ussdRunner.UssdRunnerEffects
import app.ephone.core.state.ussdRunner.UssdRunnerStore
import app.ussd.UssdSession
import callstore.CallSessionStore
import d9.AccessibilityServiceConnector
import d9.UssdSessionRepository
import d9.UssdSyncSource
import d9.UssdTimedStepRunner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import result.Result

// The app's USSD runner as the telecom tests run it: silent mode, which dials through TelephonyManager (answered by
// the carrier stand-in that the test registers), with no accessibility service (a test may hand an accessibility
// store, whose events then play the phone app's USSD dialogs for goals that can't run silently), no SMS replies, no
// overlay window, and the sessions kept where the test says (nowhere by default).
fun silentUssdRunner(
    context: Context,
    sessions: UssdSessionRepository = NoSessions,
    accessibility: AccessibilityStore = AccessibilityStore(NoAccessibilityService, AccessibilityEventHandler(NoAccessibilityService)),
): UssdRunnerStore {
    val connector = NoAccessibilityService
    return UssdRunnerStore(
        UssdRunnerEffects(
            ApiLevelChecker(),
            UssdSilentModeExecutorAdapter(context),
            accessibility,
            object : UssdTimedStepRunner {
                override suspend fun listenToSMSReply(criteria: interceptors.SmsMatchCriteria, timeoutMillis: Long) =
                    Result.Failure(Unit)
            },
            connector,
            MakeCallStore(CallSessionStore(context, context.getSystemService(TelecomManager::class.java)!!)),
            object : UssdSyncSource {
                override fun showOverlay() = Unit
                override fun hideOverlay() = Unit
            },
            sessions,
        )
    )
}

private object NoSessions : UssdSessionRepository {
    override suspend fun pushToAPI(): Result<Any, Unit> = Result.Success(Unit)
    override fun sessionsCountAsFlow(): Flow<Int> = flowOf(0)
    override suspend fun cache(sessions: Array<UssdSession>) = Unit
}

object NoAccessibilityService : AccessibilityServiceConnector {
    override suspend fun getPermissionStatus() = AccessibilityServiceConnector.Status(false)
    override suspend fun sendText(text: String) = Unit
    override suspend fun enableService() = Unit
    override suspend fun checkPermission() = Unit
    override suspend fun disconnect() = Unit
    override suspend fun connectIfNeeded() = Unit
    override suspend fun awaitConnection() = Unit
    override suspend fun reset() = Unit
}
