/*
 * Builds the notification for a received call-me-back message and can cancel it again. The builder
 * fills in the localized ticker, title and body, the message timestamp, and a tap intent into the
 * main activity. It adds three actions: Call goes to RenmeLixNotificationActionsService, while
 * transfer balance and send package open the main activity, each carrying the sender's number. If
 * the contact has a profile image, getCircularBitmap downsamples it by a power of two toward 128
 * pixels and masks it to an oval for the large icon.
 */
package app.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import androidx.core.app.NotificationCompat
import concurrency.CoroutineScopes
import app.ephone.features.telecom.renmelix.infrastructure.services.RenmeLixNotificationActionsService
import app.ephone.libs.localization.state.LocalizationStore
import com.jalvelio.ephone.R
import kotlinx.coroutines.Dispatchers
import app.renmelix.CallMeBackMessage
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import pendingintent.createImmutableActivityPendingIntent
import pendingintent.createImmutableServicePendingIntent
import kotlin.math.floor
import kotlin.math.max

internal class CallMeBackNotificationBuilder(private val context: Context) {
    
    /**
     * Resolved from the context's system services on first access; dismiss is the only member here
     * that reads it.
     */
    val notificationManager: Lazy<NotificationManager> = lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private val mainScope by lazy {
        CoroutineScopes.create(
            Dispatchers.Main,
            Dispatchers.Main
        )
    }

    /** Takes down the received call-me-back notification (posted under id 456 by CallMeBackNotificationEffect). */
    fun dismiss() {
        notificationManager.value.cancel(456)
    }

    fun buildCallMeBackNotification(message: CallMeBackMessage): Notification {
        // On Android 8 and later, a channel with this id must already exist for the notification
        // to appear.
        val builder = NotificationCompat.Builder(context, "com.jalvelio.ephone.notifications.call_me_back")

        // Set profile picture if available
        message.contact?.profileImageURL?.let {
            builder.setLargeIcon(getCircularBitmap(Uri.parse(it)))
        }

        // Set notification icon
        builder.setSmallIcon(R.drawable.ic_notification)
        // Private visibility hides the body on a secure lock screen; the body contains the
        // caller's name or number.
        builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
        
        // Uses the contact name when known, otherwise the raw number, in both the ticker and the
        // body.
        val fromName = message.contact?.contactName ?: message.fromNumber

        // Set ticker text
        builder.setTicker(LocalizationStore.translate("app.tele.call_me_back_received_ticker", mapOf("from" to fromName)))

        // Set notification title
        builder.setContentTitle(LocalizationStore.translate("app.tele.call_me_back_received_title", emptyMap()))

        builder.setContentText(LocalizationStore.translate("app.tele.call_me_back_received", mapOf("from" to fromName)))
        
        // Set notification as auto-cancel
        builder.setAutoCancel(true)
        
        // Set content intent (where the pending intent should take the user when the notification is clicked)
        val intent = GlobalContext.get().get<Intent>(named("mainActivityIntent"))
        // Setting the flags replaces any existing flags on the injected intent. NEW_TASK is
        // required to launch an activity from outside an activity context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        builder.setContentIntent(createImmutableActivityPendingIntent(context, intent))
        
        // Set when the notification was received
        builder.setWhen(message.receivedOn.toEpochMilliseconds())
        builder.setShowWhen(true)
        
        // Add call action
        val callIntent = Intent(context, RenmeLixNotificationActionsService::class.java).apply {
            action = "call"
            putExtra("number", message.fromNumber)
        }

        // Tapping Call starts the actions service with action "call" and the number, without
        // opening the UI.
        val callPendingIntent = createImmutableServicePendingIntent(context,
            callIntent
        )

        val callAction = NotificationCompat.Action.Builder(
            0,
            LocalizationStore.translate("app.call", emptyMap()),
            callPendingIntent
        )
        
        builder.addAction(callAction.build())

        // Add a transfer balance action
        val transferIntent = GlobalContext.get().get<Intent>(named("mainActivityIntent"))
        // The action string and number extra tell the main activity which flow to open and for
        // whom. The send-package action below follows the same pattern.
        transferIntent.action = "ephone.action.transferBalance"
        transferIntent.putExtra("number", message.fromNumber)
        transferIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        builder.addAction(
            NotificationCompat.Action.Builder(
                0,
                LocalizationStore.translate("app.tele.transfer_balance", emptyMap()),
                createImmutableActivityPendingIntent(context, transferIntent)
            ).build()
        )

        // Add a send package action
        val sendPackageIntent = GlobalContext.get().get<Intent>(named("mainActivityIntent"))
        sendPackageIntent.action = "ephone.action.sendPackage"
        sendPackageIntent.putExtra("number", message.fromNumber)
        sendPackageIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        builder.addAction(
            NotificationCompat.Action.Builder(
                0,
                LocalizationStore.translate("app.tele.send_package", emptyMap()),
                createImmutableActivityPendingIntent(context, sendPackageIntent)
            ).build()
        )

        // Build the notification
        return builder.build()
    }

    private fun getCircularBitmap(uri: Uri): Bitmap? {
        // Read only the image bounds first
        val stream = try { context.contentResolver.openInputStream(uri) } catch (e: Exception) { return null }
        // This bounds-only pass reads the width and height without allocating pixels. Both stay -1
        // when decoding fails, and the check below handles that case.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        BitmapFactory.decodeStream(stream, null, options)
        stream?.close()

        // Calculate inSampleSize
        val height = options.outHeight
        val width = options.outWidth

        val ircBitmap = if (width != -1 && height != -1) {

            val larger =
                max(width, height).toFloat()
            val required = 128f
            // Example: a 1000x600 image gives larger 1000, ratio 7.8125, floor 7, highestOneBit 4,
            // so it decodes at 250x150. Images of 128 pixels or less keep ratio 1 and decode at
            // full size.
            val inSampleSize = if (larger > required) larger / required else 1f
            val sampleOptions = BitmapFactory.Options()
            val sampleSize = Integer.highestOneBit(floor(inSampleSize).toInt())
            sampleOptions.inSampleSize = if (sampleSize == 0) 1 else sampleSize
            sampleOptions.inDither = true
            sampleOptions.inPreferredConfig = Bitmap.Config.ARGB_8888

            // The first stream was consumed by the bounds pass, so a fresh stream is opened for
            // the real decode.
            val bis = try { context.contentResolver.openInputStream(uri) } catch (e: Exception) { return null }
            val decodeStream = BitmapFactory.decodeStream(bis, null, sampleOptions)
            bis?.close()
            decodeStream
        } else {
            null
        }

        // Convert the image to a circular form
        return ircBitmap?.let {
            // A new ARGB bitmap starts fully transparent, so pixels outside the shape stay
            // see-through.
            val bm = Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bm)
            val paint = Paint().apply { flags = Paint.ANTI_ALIAS_FLAG }

            val rect = Rect(0, 0, it.width, it.height)
            val rectF = RectF(rect)
            val rX = it.width / 2f
            val rY = it.height / 2f
            // Radii of half the width and half the height make the rounded rectangle an oval,
            // which is a circle only for square images. For example, 250x150 gives a 125 by 75
            // ellipse.
            canvas.drawRoundRect(rectF, rX, rY, paint)
            // SRC_ATOP draws the photo only where the oval is already painted, which clips the
            // photo to that shape.
            val bitmapPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP) }
            canvas.drawBitmap(it, 0f, 0f, bitmapPaint)

            bm
        }
    }
}
