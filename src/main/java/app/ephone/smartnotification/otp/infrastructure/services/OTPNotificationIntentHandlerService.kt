/*
 * Handles actions from OTP notifications as started-service commands and forwards them to the OTP
 * UI store. COPY and CONTENT carry an OTP parcel under the "otp" extra, which is converted to the
 * domain model before dispatch; DELETE carries no payload. The companion builds the immutable
 * pending intent that sends the COPY action to this service.
 */
package app.ephone.smartnotification.otp.infrastructure.services

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.ephone.otp.OtpMessage
import app.ephone.otp.OtpParcelableModel
import app.ephone.smartnotification.otp.store.ui.OTPUIEvents
import app.ephone.smartnotification.otp.store.ui.OTPUIStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import otpparcel.OtpParcelableMapper
import pendingintent.createImmutableServicePendingIntent
import sj.toDomain

private const val COPY = "COPY"
private const val DELETE = "DELETE"
private const val CONTENT = "CONTENT"
private const val KEY_OTP = "otp"

class OTPNotificationIntentHandlerService : Service(), KoinComponent {

    override fun onBind(intent: Intent): IBinder {
        return Binder()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
            // A null intent or an unknown action does nothing. START_NOT_STICKY keeps the system
            // from restarting the service with a null intent after it is killed.
            if (intent != null) when (intent.action) {
                // A missing extra, a missing parcel or a failed conversion each yield null, and
                // then no event is dispatched.
                COPY -> intent.extras?.getParcelable<OtpParcelableModel>(KEY_OTP)?.let { toDomain(it) }?.getOrNull()?.also { otp ->
                    get<OTPUIStore>().dispatch(OTPUIEvents.OTPNotificationCopyRequested(otp))
                }

                DELETE -> {
                    get<OTPUIStore>().dispatch(OTPUIEvents.OTPNotificationAutoCancelled)
                }

                CONTENT -> intent.extras?.getParcelable<OtpParcelableModel>(KEY_OTP)?.let { toDomain(it) }?.getOrNull()?.also { otp ->
                    get<OTPUIStore>().dispatch(OTPUIEvents.OTPNotificationOpenRequested(otp))
                }
            }
        return START_NOT_STICKY
    }

    companion object {
        fun createCopyPendingIntent(context: Context, otp: OtpMessage): PendingIntent {
            val intent =
                Intent(context, OTPNotificationIntentHandlerService::class.java).setAction(COPY)
            intent.putExtra(KEY_OTP, OtpParcelableMapper.toParcelable(otp))
            return createImmutableServicePendingIntent(context, intent)
        }
    }
}
