/*
 * Maps each write-setting event to a changed copy of the state: a request sets checking,
 * completion clears it and records canWrite, and dismissal hides the enable dialog.
 */
package com.jalvelio.ephone.modules.device.writeSetting.state

import model.WriteSettingState
import redux.Reducer

public object WriteSettingReducer : Reducer<WriteSettingState, WriteSettingEvent> {
    /**
     * The when is exhaustive over the sealed event type, so a new event will not compile until it
     * is handled here.
     */
    override fun reduce(state: WriteSettingState, event: WriteSettingEvent): WriteSettingState = when (event) {
        is WriteSettingEvent.WriteSettingCheckComplete -> {
            state.copy(
                checking = false,
                canWrite = event.canWrite,
            )
        }
        is WriteSettingEvent.WriteSettingCheckRequested -> {
            state.copy(
                checking = true,
            )
        }
        is WriteSettingEvent.WriteSettingEnableDialogDismissRequested -> {
            state.copy(
                showEnableDialog = false,
            )
        }
    }
}
