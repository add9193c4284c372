package errorreporting

typealias ErrorReporter = reporting.ErrorReporter
