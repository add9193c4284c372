package app.reporting

typealias ErrorReporter = reporting.ErrorReporter
