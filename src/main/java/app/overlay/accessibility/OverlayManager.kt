/*
 * Builds and tears down a full-screen overlay for the accessibility service. createOverlay
 * inflates the overlay layout into a FullScreenFrameLayout and fills it from a Visible state. It
 * does not set overlayView; safeClose removes whatever view is stored there, using the window
 * manager cached by getWindowManager.
 */
package app.overlay.accessibility

import accessibility.AppAccessibilityService
import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.jalvelio.ephone.R
import delegates.LazyDelegates
import app.overlay.accessibility.OverlayState.Visible

internal class OverlayManager {

    /**
     * Fetched from the first service passed to getWindowManager and reused afterwards.
     */
    private var windowManager: WindowManager? = null

    /**
     * The overlay currently on screen, or null; safeClose clears it.
     */
    var overlayView: FullScreenFrameLayout? = null

    fun getWindowManager(service: AccessibilityService): WindowManager {

        if (windowManager == null) {
            windowManager =
                service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }

        return checkNotNull(windowManager)
    }

    fun createOverlay(service: AppAccessibilityService, data: Visible): FullScreenFrameLayout {

        val frameLayout = FullScreenFrameLayout(
            service = service
        )

        // Passing frameLayout as root attaches the inflated views to it, so the lookups below
        // search the new content.
        LazyDelegates.lazyValue(LayoutInflaterProvider(service)).value.inflate(
            R.layout.accessibility_overlay,
            frameLayout
        )

        // Each lookup is null-safe, so a view missing from the layout is skipped rather than
        // failing.
        frameLayout.findViewById<TextView>(R.id.title)?.apply {

            text = data.title

            setTextColor(
                data.titleColor
            )
        }

        frameLayout.findViewById<TextView>(R.id.description)?.apply {

            text = data.description

            setTextColor(
                data.descriptionColor
            )
        }

        frameLayout.findViewById<LottieAnimationView>(R.id.animationView)?.apply {

            setAnimation(
                data.animationResourceId
            )
        }

        frameLayout.findViewById<View>(R.id.background)?.apply {

            setBackgroundColor(
                data.backgroundColor
            )
        }

        // The close button gets a CloseClickListener holding this manager and the service.
        frameLayout.findViewById<View>(R.id.close_btn)?.apply {

            setOnClickListener(
                CloseClickListener(
                    overlayManager = this@OverlayManager,
                    service = service
                )
            )
        }

        return frameLayout
    }

    /**
     * Takes the overlay off the screen, if one is shown; a view the window manager no longer has
     * is just forgotten.
     */
    fun safeClose(context: AccessibilityService) {
        val view = overlayView ?: return
        // Cleared before removing, so later calls return early even when removeView throws.
        overlayView = null
        try {
            getWindowManager(context).removeView(view)
        } catch (e: Exception) {
        }
    }
}
