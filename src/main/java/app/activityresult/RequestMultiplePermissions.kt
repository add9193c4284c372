/*
 * Adapts the runtime permission request to the ActivityContract flow. createSynchronousResult is
 * tried first and answers without launching anything when the input is empty or every permission
 * is already held; otherwise createIntent builds the request intent and parseResult turns the
 * returned extras into a permission-to-granted map.
 */
package app.activityresult

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

/**
 * An [ActivityContract] for requesting multiple permissions.
 * The input is the string array of permissions to be requested.
 * The output maps each permission to whether it was granted, as a Map<String, Boolean>.
 */
class RequestMultiplePermissions : ActivityContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: ComponentActivity, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun createSynchronousResult(
        context: ComponentActivity, input: Array<String>
    ): ContractResult<Map<String, Boolean>>? {
        // An empty request resolves at once with an empty map, so no activity is started.
        if (input.size == 0) {
            return ContractResult<Map<String, Boolean>>(emptyMap<String, Boolean>())
        }
        // Returning null when any permission is missing tells the caller to launch the intent;
        // partial grants never produce a synchronous result.
        val allGranted = input.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        if (allGranted) {
            return ContractResult(input.associate { it to true })
        }
        return null
    }

    override fun parseResult(intent: Intent?, resultCode: Int): Map<String, Boolean> {
        // A cancelled request or missing data yields an empty map, not a map of false values.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return emptyMap<String, Boolean>()
        }
        val permissions =
            intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults =
            intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) {
            return emptyMap<String, Boolean>()
        }
        val grantState = grantResults.map {
            it == PackageManager.PERMISSION_GRANTED
        }
        // zip pairs by position and stops at the shorter array; for example permissions [A, B]
        // with results [0, -1] give {A=true, B=false}, and a duplicated name keeps its last value.
        return permissions.toMutableList().zip(grantState).toMap()
    }
}
