/*
 * Opens an input stream for a URI string through the content resolver.
 */
package app.contacts.save

import android.net.Uri
import java.io.InputStream

internal fun ContactSaver.openPhotoStream(uri: String): InputStream? = context.contentResolver.openInputStream(Uri.parse(uri))
