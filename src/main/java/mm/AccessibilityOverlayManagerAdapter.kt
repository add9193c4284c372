package mm

import accessibility.AppAccessibilityService
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.WindowManager
import app.ephone.core.state.ussdRunner.UssdRunnerStore
import app.overlay.accessibility.OverlayManager
import app.overlay.accessibility.OverlayState
import com.jalvelio.ephone.R
import org.koin.core.context.GlobalContext

/**
 * The overlay that the accessibility service draws over the system's USSD dialogs while an
 * accessibility run goes: the running command's overlay (title, animation, subtitle) for its
 * current state. Nothing is shown while the service is off.
 */
class AccessibilityOverlayManagerAdapter : d9.UssdSyncSource {

    private val overlayManager = OverlayManager()

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun showOverlay() {
        mainHandler.post {
            val service = AppAccessibilityService.instance ?: return@post
            val running = GlobalContext.getOrNull()?.getOrNull<UssdRunnerStore>()?.currentState?.runningState?.getOrNull()
            val config = running?.let { state -> state.command.overlayConfig.getOrNull()?.invoke(state) }
            val view = overlayManager.createOverlay(
                service,
                OverlayState.Visible(
                    animationResourceId = config?.animation ?: R.raw.ussd_overlay_dance,
                    title = config?.title,
                    description = config?.subtitle,
                    backgroundColor = 0xCC000000.toInt(),
                    titleColor = Color.WHITE,
                    descriptionColor = Color.WHITE,
                ),
            )
            // Over the whole screen, above the system dialog, without taking its input.
            val params = WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT,
            )
            params.gravity = Gravity.TOP
            overlayManager.safeClose(service)
            overlayManager.getWindowManager(service).addView(view, params)
            overlayManager.overlayView = view
        }
    }

    override fun hideOverlay() {
        mainHandler.post {
            AppAccessibilityService.instance?.let { overlayManager.safeClose(it) }
        }
    }
}
