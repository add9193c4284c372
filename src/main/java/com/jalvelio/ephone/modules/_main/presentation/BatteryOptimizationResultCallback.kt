/*
 * Turns the result of a battery optimization settings request into a store update. Only a
 * cancelled result is handled: it reads whether the app is now exempt from battery optimization
 * and dispatches that status to BatteryOptimizationStore. Every other result code is ignored.
 */
package com.jalvelio.ephone.modules._main.presentation

import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ephone.libs.battery_optimization.core.state.BatteryOptimizationEvents
import batteryoptimization.BatteryOptimizationStore
import optional.Loaded

class BatteryOptimizationResultCallback(val activity: MainActivity) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_CANCELED) {

            // The exemption check needs API 23 or higher, so older releases are always reported as
            // exempt (Loaded(true)).
            val payload = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                run {
                    // Only enabled on M or higher
                    val packageName = activity.packageName
                    val pm = activity.powerManager
                    if (pm.isIgnoringBatteryOptimizations(packageName)) {
                        Loaded(true)
                    } else {
                        Loaded(false)
                    }
                }
            } else {
                Loaded(true)
            }

            // The payload is always Loaded, either true or false, never an unloaded value.
            BatteryOptimizationStore.dispatch(
                BatteryOptimizationEvents.StatusChanged(payload)
            )
        }
    }

}
