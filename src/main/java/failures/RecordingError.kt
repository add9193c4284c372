package failures

typealias RecordingError = errors.RecordingError

typealias LoadRecordingsError = errors.LoadRecordingsError
