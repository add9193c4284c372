/*
 * Declares an activity with no members of its own, so all its behavior comes from
 * EventTrackingActivity.
 */
package com.jalvelio.ephone.modules._main.presentation

import activityevents.EventTrackingActivity

class MainActivityDefaultIcon : EventTrackingActivity() {

}
