package com.jalvelio.ephone.modules.sms.application.smsMessage

/**
 * Commands with no payload; each is an object, so a when over them can be exhaustive.
 * They name the attachment panel open under the composer (SmsMessageState.attachmentState).
 */
sealed interface SmsMessageCommand {
    object AttachmentMenuShown : SmsMessageCommand

    object ContactShareAttachment : SmsMessageCommand
    object GifMenuAttachment : SmsMessageCommand

    object ScheduleMessageAttachment : SmsMessageCommand

    object ShareLocationAttachment : SmsMessageCommand

    object StickersMenuAttachment : SmsMessageCommand
}
