package app.sms.ports

/** The SMS configuration service that incoming messages are processed with. */
interface SmsConfigContract
