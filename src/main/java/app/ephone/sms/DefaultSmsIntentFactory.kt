/*
 * Builds the intent that asks the user to make this app the default SMS app: a RoleManager request
 * on Q and later, ACTION_CHANGE_DEFAULT carrying this package name from M through P, and null
 * below M or when no usable intent exists.
 */
package app.ephone.sms

import android.app.role.RoleManager
import android.content.Intent
import android.os.Build
import android.provider.Telephony
import androidx.activity.ComponentActivity
import reporting.ErrorReporter

object DefaultSmsIntentFactory {
    fun createDefaultSmsIntent(context: ComponentActivity): Intent? {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                val roleManager: RoleManager = context.getSystemService(RoleManager::class.java)!!
                // A device that offers no SMS role yields null rather than a request intent.
                return if (roleManager.isRoleAvailable(RoleManager.ROLE_SMS)) {
                    roleManager.createRequestRoleIntent(RoleManager.ROLE_SMS)
                } else {
                    null
                }
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                val intent = Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT).apply {
                    putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, context.packageName)
                }

                // A missing handler is reported and turned into null, so callers never get an
                // intent that no activity can start.
                return when (intent.resolveActivity(context.packageManager)) {
                    null -> {
                        ErrorReporter.get()
                            .report(RuntimeException("Default phone functionality not found"))
                        null
                    }

                    else -> intent
                }
            }

            else -> return null
        }
    }

}
