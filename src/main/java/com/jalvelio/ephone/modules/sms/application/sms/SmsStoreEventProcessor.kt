package com.jalvelio.ephone.modules.sms.application.sms

/** The Koin event-flow entry of the SMS store names its flow source this way. */
typealias SmsStoreEventProcessor = SmsEffects
