package com.jalvelio.ephone.modules.sms.application.smsMessage

/** The store, its Koin provider and the effect classes name the SMS thread middleware this way. */
typealias SmsMessageHandler = SmsMessageEffects
