package com.jalvelio.ephone.modules.sms.application.smsMessage

/**
 * Commands with no payload; each is an object, so a when over them can be exhaustive.
 */
sealed interface SmsMessageCommand {
    object SmsMessageCommandA : SmsMessageCommand

    object SmsMessageCommandB : SmsMessageCommand
    object SmsMessageCommandC : SmsMessageCommand

    object SmsMessageCommandD : SmsMessageCommand

    object SmsMessageCommandE : SmsMessageCommand

    object SmsMessageCommandF : SmsMessageCommand
}
