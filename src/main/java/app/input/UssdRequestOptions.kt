package app.input

/**
 * The options of a USSD request, under the name UssdService takes them.
 */
typealias UssdRequestOptions = USSDRequestOptions
