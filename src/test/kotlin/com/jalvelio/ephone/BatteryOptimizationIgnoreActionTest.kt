package com.jalvelio.ephone

import android.app.Application
import android.content.Intent
import android.os.PowerManager
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import app.ephone.action.BatteryOptimizationIgnoreRequestActionParam
import app.ephone.libs.battery_optimization.core.state.BatteryOptimizationEventHandler
import app.ephone.libs.battery_optimization.core.state.BatteryOptimizationEvents
import battery.BatteryOptimizationHelper
import batteryoptimization.BatteryOptimizationStore
import com.jalvelio.ephone.modules._main.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result
import app.action.BoxedContent as ActionResult

// The app action "ignore battery optimisation" (EPhoneApplication.batteryOptimizationIgnoreAction) through the
// BatteryOptimizationStore and the effect that MainActivity adds to it (BatteryOptimizationEventHandler over
// BatteryOptimizationHelper). The test's launcher plays the system's settings page: the user lets the app ignore the
// optimisation, and on the way back a status check runs, as MainActivity's launcher asks.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BatteryOptimizationIgnoreActionTest {
    @Test
    fun theActionIsDoneOnceTheUserLetsTheAppIgnoreTheOptimisation() = runBlocking {
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        val power = RuntimeEnvironment.getApplication().getSystemService(PowerManager::class.java)!!
        val launched = mutableListOf<Intent>()
        val settingsPage = object : ActivityResultLauncher<Intent>() {
            override val contract get() = ActivityResultContracts.StartActivityForResult()
            override fun unregister() {}
            override fun launch(input: Intent, options: ActivityOptionsCompat?) {
                launched += input
                GlobalScope.launch(Dispatchers.Default) {
                    // The user comes back once the action listens for the answer (the store's collector is the first).
                    (BatteryOptimizationStore.eventFlow as MutableSharedFlow<*>).subscriptionCount.first { it >= 2 }
                    shadowOf(power).setIgnoringBatteryOptimizations(activity.packageName, true)
                    BatteryOptimizationStore.dispatch(BatteryOptimizationEvents.CheckRequested)
                }
            }
        }
        BatteryOptimizationStore.addEffect(BatteryOptimizationEventHandler(BatteryOptimizationHelper(activity, settingsPage, power)))

        val result = withTimeout(10_000) { EPhoneApplication().batteryOptimizationIgnoreAction(BatteryOptimizationIgnoreRequestActionParam()) }

        assertEquals(Result.Success(ActionResult.Done), result)
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, launched.single().action)
        assertEquals("package:${activity.packageName}", launched.single().dataString)
    }
}
