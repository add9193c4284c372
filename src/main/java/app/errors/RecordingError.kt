package app.errors

typealias RecordingError = errors.RecordingError
