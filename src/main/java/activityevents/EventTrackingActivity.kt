/*
 * Base activity that reports each lifecycle callback it overrides to the injected
 * ActivityManagerStore as a Created, Started, Resumed, Paused, Stopped, Destroyed or NewIntent
 * record, always after calling the superclass. onCreate also initializes the Amplitude client with
 * foreground tracking. onResume hides the soft keyboard before it records.
 */
package activityevents

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.activity_manager.Created
import app.ephone.libs.activity_manager.Destroyed
import app.ephone.libs.activity_manager.NewIntent
import app.ephone.libs.activity_manager.Paused
import app.ephone.libs.activity_manager.Resumed
import app.ephone.libs.activity_manager.Started
import app.ephone.libs.activity_manager.Stopped
import com.amplitude.api.Amplitude
import org.koin.android.ext.android.inject

abstract class EventTrackingActivity : AppCompatActivity() {
    /**
     * Simple name of the concrete subclass, because javaClass resolves at runtime;
     * NewIntentEventFlow sends it as the activityName parameter.
     */
    val label = javaClass.simpleName

    /**
     * Koin resolves this lazily on first use, which is the Created record in onCreate.
     */
    private val activityManagerStore: ActivityManagerStore by inject()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        activityManagerStore.record(Created(this))
        // This runs in every onCreate, so the client is initialized again for each activity
        // instance that is created.
        Amplitude.getInstance()
                .initialize(this, "YOUR_AMPLITUDE_API_KEY")
                .enableForegroundTracking(application)
    }

    override fun onDestroy() {
        super.onDestroy()
        activityManagerStore.record(Destroyed(this))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        activityManagerStore.record(NewIntent(this, intent))
    }

    override fun onPause() {
        super.onPause()
        activityManagerStore.record(Paused(this))
    }

    override fun onResume() {
        super.onResume()
        // Hide the soft keyboard for whichever view currently has focus.
        currentFocus?.let { view ->
            val imm =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            // The as? cast leaves imm null when the service is not an InputMethodManager, and then
            // the hide is skipped.
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
        activityManagerStore.record(Resumed(this))
    }

    override fun onStart() {
        super.onStart()

        activityManagerStore.record(Started(this))
    }

    override fun onStop() {
        super.onStop()
        activityManagerStore.record(Stopped(this))
    }
}
