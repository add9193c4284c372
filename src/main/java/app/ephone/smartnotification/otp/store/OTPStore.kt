/*
 * Store for the OTP pipeline whose state never changes. OTPEventHandler is its built-in
 * middleware, and any extra middlewares are added at construction. The constructor also registers
 * an SMS interceptor with the receive store, and every message the interceptor matches re-enters
 * this pipeline as PotentialOTPMessageReceived.
 */
package app.ephone.smartnotification.otp.store

import android.content.Context
import app.ephone.defaultsms.store.receiveSms.SmsReceiveStore
import app.ephone.shared.core.TextMatcher
import app.ephone.sms.DefaultSmsChecker
import app.ephone.smartnotification.otp.store.OTPEvents.PotentialOTPMessageReceived
import app.otp.eventfilter.OTPState
import navigation2.KoinHolder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import redux.Middleware
import redux.Reducer
import interceptors.Interceptor as SmsInterceptor
import interceptors.SmsMatchCriteria
import bj.MatchMode

class OTPStore(
    smsReceiveStore: SmsReceiveStore,
    otpEventHandler: OTPEventHandler,
    middlewares: List<Middleware<OTPState, OTPEvents>>,
) : redux.Store<OTPState, OTPEvents>(
    initialState = OTPState(),
    // OTPState holds nothing: every event leaves it as it is, and OTPEventHandler does the work.
    reducer = object : Reducer<OTPState, OTPEvents> {
        override fun reduce(state: OTPState, event: OTPEvents): OTPState = state
    },
    middleware = otpEventHandler,
), KoinComponent {

    init {
        // These are registered after the handler given to the base store. The interceptor below is
        // non-blocking, and its pattern captures a run of 4 to 16 digits, spaces or hyphens as the
        // named group otp. Its display-blocked flag is set once, here, from whether the app is the
        // default SMS app.
        middlewares.forEach { addMiddleware(it) }
        // Collect SMS messages matched by the OTP interceptor and dispatch them as PotentialOTPMessageReceived
        smsReceiveStore.registerInterceptor(
            SmsInterceptor.InterceptorKey(
                id = "otp_interceptor",
                criteria = SmsMatchCriteria(
                    bodyMatchers = listOf(TextMatcher(MatchMode.REGEX, ".*\\s*(?<otp>[0-9\\s\\-]{4,16})\\s*.*"))
                ),
                isBlocking = false,
                isDisplayBlocked = DefaultSmsChecker.isDefaultSmsApp(get<Context>()),
            )
        ).onEach { KoinHolder.requireKoin().get<OTPStore>().dispatch(PotentialOTPMessageReceived(it.message)) }
            .launchIn(CoroutineScope(Dispatchers.IO))
    }
}
