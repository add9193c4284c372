package crash

typealias ErrorReporter = reporting.ErrorReporter
