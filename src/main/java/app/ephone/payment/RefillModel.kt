/*
 * Sealed parent of the per-step models that RefillPage switches on.
 */
package app.ephone.payment

import app.ui.common.StateListener

sealed interface RefillModel : StateListener
