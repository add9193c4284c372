package app.ephone.core.state.ussdRunner

import app.ephone.core.state.accessibility.AccessibilityEvents
import kotlinx.coroutines.flow.Flow

// The accessibility store's system events, as the runner listens to them while a USSD dialog is open.
typealias UssdAccessibilityEventFlow = Flow<AccessibilityEvents.System>
