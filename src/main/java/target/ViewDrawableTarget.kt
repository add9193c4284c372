package target

import android.view.View

/**
 * A [DrawableTarget] that exposes its view.
 */
internal interface ViewDrawableTarget<T : View> : DrawableTarget {
  /**
   * Typed as T so implementations expose their concrete view without a cast.
   */
  val view: T
}
