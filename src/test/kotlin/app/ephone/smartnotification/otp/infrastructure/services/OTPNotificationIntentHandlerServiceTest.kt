package app.ephone.smartnotification.otp.infrastructure.services

import android.app.Application
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.ephone.core.valueObjects.Id
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.otp.OtpMessage
import app.ephone.testing.NoTranslations
import app.ephone.smartnotification.otp.store.ui.OTPUIEffectHandler
import app.ephone.smartnotification.otp.store.ui.OTPUIEvents
import app.ephone.smartnotification.otp.store.ui.OTPUIStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.Instant
import optional.Empty
import optional.Loaded
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result
import sj.OtpNotifier
import vj.OtpNotificationFactory

// Runs on a plain Application: EPhoneApplication's onCreate starts the whole app and keeps process-wide state, so only the start tests run it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OTPNotificationIntentHandlerServiceTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun dismissingTheOtpNotificationClearsTheShownCode() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val store = OTPUIStore(OTPUIEffectHandler(app, OtpNotifier(app, OtpNotificationFactory(app))))
        // A Koin left started by another test in this sandbox would make startKoin throw.
        stopKoin()
        startKoin { modules(module { single { store } }) }
        val otp = OtpMessage(
            Id("1"), "482913", "+251911000000", "Your code is 482913",
            Instant.fromEpochMilliseconds(0), Empty,
        )

        // The notification is on show (what the effect answers once it has posted it).
        store.dispatch(OTPUIEvents.ShowOTPNotificationCompleted(otp, Result.Success(Unit)))
        withTimeout(10_000) { store.getStateFlow().first { it.shownOTP is Loaded } }
        assertEquals(Loaded(otp), store.getCurrentState().shownOTP)

        // The user swipes it away: the notification's delete intent starts the service.
        Robolectric.buildService(
            OTPNotificationIntentHandlerService::class.java,
            Intent(app, OTPNotificationIntentHandlerService::class.java).setAction("DELETE"),
        ).create().startCommand(0, 1)

        withTimeout(10_000) { store.getStateFlow().first { it.shownOTP is Empty } }
        assertEquals(Empty, store.getCurrentState().shownOTP)
    }

    // The notification's copy action (its PendingIntent from createCopyPendingIntent) puts the code on the clipboard.
    @Test
    fun theCopyActionPutsTheCodeOnTheClipboard() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val store = OTPUIStore(OTPUIEffectHandler(app, OtpNotifier(app, OtpNotificationFactory(app))))
        stopKoin()
        // The clip is labelled with the app's name from the localization store (no translations here).
        startKoin { modules(module { single { store }; single { LocalizationStore(LocalizationEffect(NoTranslations)) } }) }
        val otp = OtpMessage(
            Id("1"), "482913", "+251911000000", "Your code is 482913",
            Instant.fromEpochMilliseconds(0), Empty,
        )

        val copy = shadowOf(OTPNotificationIntentHandlerService.createCopyPendingIntent(app, otp)).savedIntent
        Robolectric.buildService(OTPNotificationIntentHandlerService::class.java, copy).create().startCommand(0, 1)

        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        withTimeout(10_000) { while (clipboard.primaryClip == null) delay(10) }
        assertEquals("482913", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    // A tap on the shown OTP notification (its content intent from OtpNotificationFactory) opens the app's main screen
    // with the message's sender and text, and takes the notification away.
    @Test
    fun tappingTheOtpNotificationOpensTheAppAndTakesTheNotificationAway() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val store = OTPUIStore(OTPUIEffectHandler(app, OtpNotifier(app, OtpNotificationFactory(app))))
        stopKoin()
        startKoin { modules(module {
            single { store }; single { LocalizationStore(LocalizationEffect(NoTranslations)) }
            single(named("mainActivityIntent")) { Intent(Intent.ACTION_MAIN) }
        }) }
        val otp = OtpMessage(
            Id("1"), "482913", "+251911000000", "Your code is 482913",
            Instant.fromEpochMilliseconds(0), Empty,
        )
        store.dispatch(OTPUIEvents.ShowOTPNotificationRequested(otp))
        withTimeout(10_000) { store.getStateFlow().first { it.shownOTP is Loaded } }
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        val tap = shadowOf(notifications.getNotification(152).contentIntent).savedIntent
        Robolectric.buildService(OTPNotificationIntentHandlerService::class.java, tap).create().startCommand(0, 1)

        withTimeout(10_000) { store.getStateFlow().first { it.shownOTP is Empty } }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals("ephone.intent.action.OPEN_OTP_MESSAGE", opened.action)
        assertEquals("+251911000000", opened.getStringExtra("address"))
        assertEquals("Your code is 482913", opened.getStringExtra("body"))
        assertEquals(null, notifications.getNotification(152))
    }
}
