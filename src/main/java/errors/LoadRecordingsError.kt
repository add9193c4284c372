package errors

/**
 * Failure side of the call recording repository's results.
 */
interface LoadRecordingsError : RecordingError
