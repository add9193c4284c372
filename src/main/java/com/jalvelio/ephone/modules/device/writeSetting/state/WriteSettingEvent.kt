/*
 * Lists the write-setting flow's events: a check request, its completion carrying the canWrite
 * result, and dismissal of the enable dialog.
 */
package com.jalvelio.ephone.modules.device.writeSetting.state

import redux.Event

public sealed interface WriteSettingEvent : Event {
    public data class WriteSettingCheckComplete(
        val canWrite: Boolean,
    ) : WriteSettingEvent

    public object WriteSettingCheckRequested : WriteSettingEvent

    public object WriteSettingEnableDialogDismissRequested : WriteSettingEvent
}
