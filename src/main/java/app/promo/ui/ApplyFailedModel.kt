/*
 * Carries the failure message that ApplyFailedView shows, as a StateListener.
 */
package app.promo.ui

import app.ui.common.StateListener

class ApplyFailedModel(val message: String) : StateListener
