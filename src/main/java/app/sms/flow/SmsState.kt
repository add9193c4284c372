/*
 * Groups the threads, categories, messages and lock sub-states with the selection-mode flag into
 * one redux State. The page-lock value starts as Empty.
 */
package app.sms.flow

import optional.Empty
import optional.Optional
import redux.State

data class SmsState(
    val threadsState: SmsThreadsState = SmsThreadsState(),
    val categoriesState: SmsCategoriesState = SmsCategoriesState(),
    val smsMessageState: SmsMessagesState = SmsMessagesState(),
    val isInSelectionMode: Boolean = false,
    val smsPageLocked: Optional<Boolean> = Empty,
    val smsLockState: SmsLockState = SmsLockState(),
) : State
