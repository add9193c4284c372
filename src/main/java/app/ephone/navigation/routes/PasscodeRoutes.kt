package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable
import navigation.NavResult
import navigation.RouteDestination

internal object PasscodeRoutes {
    internal val lockPageRoute = RouteDestination<LockPageRouteParam>("LockPage", "/lock", paramClass = LockPageRouteParam::class)

    /**
     * Defaulted fields may be absent when encoded; decoding fills them in with these defaults.
     */
    @Keep
    @Serializable
    internal data class LockPageRouteParam(
        val accountId: String,
        val changePin: Boolean=false,
        val returnUrl: String? = null,
        val attemptPop: Boolean=true,
    ) : RouteParam()

    /**
     * The key under which the page behind the lock is opened: the lock page's own name, so that
     * popUpTo replaces the lock page with it.
     */
    internal val lockKey: String get() = lockPageRoute.name

    /**
     * The lock page's result. Sealed, so a when over these results is exhaustive without an else branch.
     */
    sealed interface PasscodeStatus : NavResult {
        object Cancelled : PasscodeStatus
        object PasscodeVerified : PasscodeStatus
        object PasscodeNotSetUp : PasscodeStatus
        object Incorrect : PasscodeStatus
    }
}
