package com.jalvelio.ephone.modules._main.presentation

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import com.jalvelio.ephone.StartTest
import com.jalvelio.ephone.StartedApp
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

// A tel: number tapped in another app: the system's ACTION_DIAL intent resolves to MainActivity (the manifest's dial
// filter), which opens the dial pad with the number typed, ready to call. The app is started as StartTest starts it.
class DialIntentStartTest : StartedApp() {
    @Test
    fun aDialIntentOpensTheDialPadWithItsNumber() = runBlocking<Unit> {
        val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:0911234567"))
        val handler = app.packageManager.resolveActivity(dial, 0)!!.activityInfo
        assertEquals(MainActivity::class.java.name, handler.name)

        activity = Robolectric.buildActivity(MainActivity::class.java, dial.setComponent(ComponentName(handler.packageName, handler.name))).setup()
        val pad = GlobalContext.get().get<FullDialerPadStore>()
        // MainActivity handles the intent in its start coroutine, past the first-run pages.
        StartTest.pastFirstRun()
        val shown = StartTest.idleUntil { pad.getStateFlow().value.takeIf { it.isExpanded && it.keypadState.input.isNotEmpty() } }
        assertEquals("0911234567", shown.keypadState.input)
    }
}
