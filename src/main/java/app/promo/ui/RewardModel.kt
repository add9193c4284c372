/*
 * Holds the reward amount that RewardedView shows, as a StateListener.
 */
package app.promo.ui

import app.ui.common.StateListener

class RewardModel(val amount : Double) : StateListener
