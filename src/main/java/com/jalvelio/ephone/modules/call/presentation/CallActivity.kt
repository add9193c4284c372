package com.jalvelio.ephone.modules.call.presentation

import android.os.Bundle
import activityevents.EventTrackingActivity
import androidx.activity.compose.setContent
import call.presentation.components.CallView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The in-call screen. Its whole content is the call view that Koin provides, which maps the call,
 * recording and blocking stores to the screen and handles its buttons.
 */
class CallActivity : EventTrackingActivity(), KoinComponent {

    val defaultCallViewComponent: CallView by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            CallRootContent(this)
        }
    }
}
