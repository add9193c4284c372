package app.message.state

/** The chat screens name a thread's [SmsMessage] this way. */
typealias SmsMessage2 = SmsMessage
