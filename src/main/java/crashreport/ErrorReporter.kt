package crashreport

/** The app's one crash reporter, named here by the SMS receive handler. */
typealias ErrorReporter = reporting.ErrorReporter
