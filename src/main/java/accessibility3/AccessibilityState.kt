package accessibility3

import optional.Empty
import optional.Optional
import redux.State
import app.ussd.AccessibilityPermissionRationale
import app.ussd.UssdStep

/**
 * The state of the accessibility service.
 */
public data class AccessibilityState(
    /** Stated of the accessibility service connection status. */
    val isConnected: Boolean = false,
    /** Whether the app is currently checking its Accessibility status. */
    val isCheckingStatus: Boolean = false,
    /**
     * Permissions rationale.
     *
     * @see AccessibilityPermissionRationale
     */
    val rationale: Optional<AccessibilityPermissionRationale> = Empty,
    /**
     * State of the USSD dialog.
     */
    val ussdDialogState: UssdStep = UssdStep.None
) : State
