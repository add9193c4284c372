/*
 * Supplies a LayoutInflater built from the accessibility service, as a function that can be
 * invoked when needed.
 */
package app.overlay.accessibility

import accessibility.AppAccessibilityService
import android.view.LayoutInflater

class LayoutInflaterProvider(
    private val service: AppAccessibilityService
) : () -> LayoutInflater {

    override fun invoke(): LayoutInflater =
        LayoutInflater.from(
            service
        )
}
