/*
 * Events of the recording store: a request carries the call list, and the effects answer with
 * grant, start, stop and failure events.
 */
package com.jalvelio.ephone.modules.call.application.callRecordStore

import app.call.state.CallList
import redux.Event

sealed class CallRecordEvents: Event {
    object RecordStarted: CallRecordEvents()
    class RecordRequestFailed(val failure: RecordFailure): CallRecordEvents()
    class RecordRequested(val callList: CallList): CallRecordEvents()
    object RecordPermissionGranted: CallRecordEvents()
    object RecordStopRequested: CallRecordEvents()
    object RecordStopped: CallRecordEvents()
}
