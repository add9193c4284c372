package vv

typealias ErrorReporter = reporting.ErrorReporter
