/*
 * Reasons a recording request fails; the effects show each one to the user as a toast.
 */
package com.jalvelio.ephone.modules.call.application.callRecordStore

sealed interface RecordFailure {
    object NoActiveCall: RecordFailure
    object RecordAlreadyRunning: RecordFailure
    object AudioPermissionDenied: RecordFailure
    object ScreenCapturePermissionDenied: RecordFailure
}
