/*
 * Turns a CallProfile into a CallerPerson for notifications. It picks a contact lookup URI or else
 * a tel: value as the person's URI, falls back to "Unknown" for a missing or blank name, and crops
 * an optional photo into a rounded bitmap icon.
 */
package app.callcontrol

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.provider.ContactsContract
import androidx.core.graphics.drawable.IconCompat
import app.call.state.CallProfile
import app.common.CallerPerson
import app.common.StringFormat
import app.image.widget.loadBitmap

fun CallProfile.toPerson(): CallerPerson {
    // Lookup key
    val lookupUri = this.contact?.lookupUri
    // The lookup URI is appended to Contacts.CONTENT_LOOKUP_URI with a slash; with no contact the
    // tel: form is used.
    val lookupUriString = lookupUri?.let {
        "${ContactsContract.Contacts.CONTENT_LOOKUP_URI}/${lookupUri}"
    }

    // Name
    var name: String? = this.displayName
    if (name.isBlank()) {
        name = null
    }
    name = name ?: "Unknown"

    // Uri
    val key: String =
        lookupUriString ?: StringFormat.withPrefix("tel:", this.phoneNumber)

    // Photo Icon
    var icon: IconCompat? = null
    // contactLabel is parsed as the photo URI; with no bitmap the person gets no icon.
    this.contactLabel?.let {
        val image = Uri.parse(it)
        var bitmap = loadBitmap(image, 64f)
        if (bitmap != null) {
            val width = bitmap!!.width
            val height = bitmap!!.height
            val squaredAvatar = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(squaredAvatar)
            val paint = Paint()
            paint.flags = Paint.ANTI_ALIAS_FLAG
            val rect = Rect(0, 0, width, height)
            val rectF = RectF(rect)
            // Radii of half the width and height draw an ellipse, a circle for a 64x64 bitmap;
            // SRC_ATOP then paints the photo only where that shape exists.
            canvas.drawRoundRect(rectF, width / 2f, height / 2f, paint)
            val bitmapPaint = Paint()
            bitmapPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP))
            canvas.drawBitmap(bitmap!!, 0f, 0f, bitmapPaint)
            bitmap = squaredAvatar
        }
        if (bitmap != null) {
            icon = IconCompat.createWithBitmap(bitmap!!)
        }
    }

    // Person
    val person = CallerPerson.Builder().run {
        setUri(key)
        setName(name)
        // The key is the raw phone number, while the URI may be the lookup URI.
        setKey(phoneNumber)
        if (icon != null) {
            setIcon(icon)
        }
        build()
    }
    return person
}
