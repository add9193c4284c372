package com.jalvelio.ephone.modules._main.presentation

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ephone.testing.SettledMainLooper
import com.jalvelio.ephone.EPhoneApplication
import com.jalvelio.ephone.StartTest
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullTelsaRioStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

// A tel: number tapped in another app: the system's ACTION_DIAL intent resolves to MainActivity (the manifest's dial
// filter), which opens the dial pad with the number typed, ready to call. The app is started as StartTest starts it.
@RunWith(StartTest.Runner::class)
class DialIntentStartTest {
    @get:Rule(order = -10) val settled = SettledMainLooper()

    private val app get() = ApplicationProvider.getApplicationContext<EPhoneApplication>()
    private var activity: ActivityController<MainActivity>? = null

    @After
    fun tearDown() = StartTest.stop(activity)

    @Test
    fun aDialIntentOpensTheDialPadWithItsNumber() = runBlocking<Unit> {
        val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:0911234567"))
        val handler = app.packageManager.resolveActivity(dial, 0)!!.activityInfo
        assertEquals(MainActivity::class.java.name, handler.name)

        activity = Robolectric.buildActivity(MainActivity::class.java, dial.setComponent(ComponentName(handler.packageName, handler.name))).setup()
        val pad = GlobalContext.get().get<FullTelsaRioStore>()
        withTimeout(20_000) {
            // MainActivity handles the intent in its start coroutine on the main looper, which this thread runs.
            while (pad.getStateFlow().value.let { !it.isExpanded || it.keypadState.input != "0911234567" }) {
                shadowOf(Looper.getMainLooper()).idle()
                delay(50)
            }
        }
    }
}
