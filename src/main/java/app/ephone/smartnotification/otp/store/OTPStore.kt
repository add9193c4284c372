package app.ephone.smartnotification.otp.store

import android.content.Context
import androidx.activity.w_2
import app.ephone.defaultsms.store.receiveSms.SmsReceiveStore
import app.ephone.shared.core.TextMatcher
import app.ephone.sms.DefaultSmsChecker
import app.ephone.smartnotification.otp.store.OTPEvents.PotentialOTPMessageReceived
import app.otp.eventfilter.OTPState
import common.CollectionUtils
import navigation2.KoinHolder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.t0_2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import redux.Middleware
import smsfilter.SmsInterceptor
import smsfilter.SmsMatchCriteria
import bj.MatchMode

class OTPStore(
    smsReceiveStore: SmsReceiveStore,
    otpEventHandler: OTPEventHandler,
    middlewares: List<Middleware<OTPState, OTPEvents>>,
) : redux.Store<OTPState, OTPEvents>(
    initialState = OTPState(),
    middleware = CollectionUtils.EMPTY,
    eventHandler = otpEventHandler,
), KoinComponent {

    /**
     * Matching messages are dispatched to the OTPStore resolved from Koin for each message. A
     * message qualifies when it holds a run of 4 to 16 digits, spaces or hyphens, such as "code
     * 1234".
     */
    init {
        // Middlewares from the constructor are attached in list order once the base store is
        // built.
        middlewares.forEach { addMiddleware(it) }
        // Collect SMS messages matched by the OTP interceptor and dispatch them as PotentialOTPMessageReceived
        smsReceiveStore.registerInterceptor(
            SmsInterceptor.InterceptorKey(
                id = "otp_interceptor",
                criteria = SmsMatchCriteria(
                    textMatchers = listOf(TextMatcher(MatchMode.REGEX, ".*\\s*(?<otp>[0-9\\s\\-]{4,16})\\s*.*"))
                ),
                useRegex = false,
                store = DefaultSmsChecker.isDefaultSmsApp(get<Context>()),
            )
        ).onEach { KoinHolder.requireKoin().get<OTPStore>().dispatch(PotentialOTPMessageReceived(it.message)) }
            .launchIn(w_2.c(t0_2.c))
    }
}
