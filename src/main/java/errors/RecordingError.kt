package errors

/**
 * Base of the app's failure types: each sealed error family (contact, OTP, top-up, recording)
 * extends it, so a Result can carry any of them.
 */
interface RecordingError
