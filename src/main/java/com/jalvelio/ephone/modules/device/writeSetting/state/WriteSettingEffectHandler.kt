/*
 * Performs the side effect of the write-setting flow. When a check is requested, it asks
 * WriteSettingService whether settings can be written and dispatches that answer as
 * WriteSettingCheckComplete. The other two events need no effect here and are left to the reducer.
 */
package com.jalvelio.ephone.modules.device.writeSetting.state

import model.WriteSettingState
import redux.EventDispatchFunction
import redux.Middleware
import service.WriteSettingService

public class WriteSettingEffectHandler(
    private val writeSettingService: WriteSettingService,
) : Middleware<WriteSettingState, WriteSettingEvent> {
    override suspend fun onEvent(
        dispatch: (WriteSettingEvent) -> Unit,
        event: WriteSettingEvent,
        previousState: WriteSettingState,
        currentState: WriteSettingState,
    ) {
        when (event) {
            is WriteSettingEvent.WriteSettingCheckComplete -> Unit
            WriteSettingEvent.WriteSettingCheckRequested -> {
                // The completion event goes back through the store, where the reducer clears
                // checking and records canWrite.
                dispatch(
                    WriteSettingEvent.WriteSettingCheckComplete(
                        canWrite = writeSettingService.canWrite(),
                    ),
                )
            }
            WriteSettingEvent.WriteSettingEnableDialogDismissRequested -> Unit
        }
    }
}
