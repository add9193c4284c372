/*
 * Koin module registering six EventFlowSource singletons, each told apart only by a string
 * qualifier holding a processor class path. Each is built by a provider lambda that returns a
 * fixed object, and single keeps that first result. A lookup must pass the identical string
 * through named(...) to get the matching source.
 */
package unnamed

import analytics.EventFlowSource
import org.koin.core.qualifier.named
import org.koin.dsl.module

val defaultSmsModule = module {
    single<EventFlowSource>(
        named("app.ephone.defaultsms.store.DefaultSmsStatusStoreEventProcessor"),
        definition = DefaultSmsStateFactory
    )
    single<EventFlowSource>(
        named("app.ephone.defaultsms.store.pelviVio.PelviVioStoreEventProcessor"),
        definition = ComposeStateFactory
    )
    single<EventFlowSource>(
        named("app.ephone.defaultsms.store.zalroRen.ZalroRenStoreEventProcessor"),
        definition = FlashSmsStateFactory
    )
    single<EventFlowSource>(
        named("app.ephone.defaultsms.store.receiveSms.SmsReceiveStoreEventProcessor"),
        definition = ReceiveSmsStateFactory
    )
    single<EventFlowSource>(
        named("app.ephone.defaultsms.store.sendSms.SendSmsStoreEventProcessor"),
        definition = SendSmsStateFactory
    )
    // The OTP qualifier is registered in this module beside the SMS ones, under the same
    // EventFlowSource type.
    single<EventFlowSource>(
        named("app.ephone.smartnotification.otp.store.OTPStoreEventProcessor"),
        definition = OtpStoreProvider
    )
}
