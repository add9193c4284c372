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
     * Sealed, so a when over these results is exhaustive without an else branch.
     */
    sealed interface PasscodeRouteVariant : NavResult {
        object FirstVariant : PasscodeRouteVariant
        object SecondVariant : PasscodeRouteVariant
        object ThirdVariant : PasscodeRouteVariant
    }
}
