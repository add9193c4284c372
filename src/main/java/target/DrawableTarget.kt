/*
 * Callbacks reporting the start, failure and completion of a drawable load.
 */
package target

import android.graphics.drawable.Drawable

internal interface DrawableTarget {
  fun onLoadStarted(placeholder: Drawable?)
  fun onLoadFailed(errorDrawable: Drawable?)
  fun onLoadCompleted(result: Drawable?)
}
