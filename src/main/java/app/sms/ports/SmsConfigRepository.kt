package app.sms.ports

/** Source of the SMS configuration; DefaultSmsConfigStore is the local one. */
interface SmsConfigRepository
