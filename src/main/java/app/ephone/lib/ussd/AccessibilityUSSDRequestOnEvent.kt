/*
 * Effect run on a USSD request event. When the accessibility service instance exists and the
 * event's overlay configuration is Visible, it builds full-screen window parameters and has the
 * effect's overlay holder create the view. It then adds the view through that holder's window
 * manager and stores the view back on the holder. With no service instance the result is null. Any
 * other outcome yields Unit.
 */
package app.ephone.lib.ussd

import accessibility.AppAccessibilityService
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.WindowManager
import kotlinx.coroutines.CoroutineScope
import app.overlay.accessibility.OverlayState
import ussd.AccessibilityUSSDRequestEffect

// Shows the overlay of a requested USSD run while the accessibility service is running.
internal class AccessibilityUSSDRequestOnEvent(
    private val store: AccessibilityUSSDRequestEffect,
    private val events: AccessibilityUSSDRequestEvents
) : suspend (CoroutineScope) -> Unit? {
    /**
     * The let block runs only when a service instance exists, so null from invoke means the
     * service was not running.
     */
    override suspend fun invoke(scope: CoroutineScope): Unit? =
        AppAccessibilityService.Companion.instance?.let { service ->
            val overlayView = store.overlay.value
            // Only a Requested event gets past this cast. Any other subtype throws here, outside
            // the try block.
            val com = (events as AccessibilityUSSDRequestEvents.Requested).overlayConfiguration

            when (com) {
                is OverlayState.Visible -> {
                    try {
                        // The window fills the screen in both dimensions. It is translucent and
                        // not focusable, so key input stays with the window underneath.
                        val params = WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT,
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
                            } else {
                                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                            },
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                                    WindowManager.LayoutParams.FLAG_FULLSCREEN or
                                    WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                            PixelFormat.TRANSLUCENT
                        )
                        params.gravity = Gravity.TOP

                        val view = overlayView.createOverlay(service, com)

                        // If the first addView throws, the add is retried once on the main looper
                        // instead of giving up.
                        try {
                            overlayView.getWindowManager(service).addView(view, params)
                        } catch (exc: Exception) {
                            Handler(Looper.getMainLooper()).post {
                                // runCatching discards a failure of the retried add, so a second
                                // failure is silent.
                                runCatching { overlayView.getWindowManager(service).addView(view, params) }
                            }
                        }

                        // The view is stored even when the first add failed and only the posted
                        // retry is pending, so the holder may reference a view that is not yet
                        // attached.
                        overlayView.overlayView = view
                    } catch (e: Exception) {
                    }
                }
            }
            // Unit is returned for non-Visible configurations and after swallowed exceptions
            // alike.
            Unit
        }
}
