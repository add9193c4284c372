/*
 * Merges the incoming, screen, action and dialing controller interfaces into one type.
 */
package app.call.ui

interface CallScreenModel : IncomingCallController, CallScreenController, CallActions, DialingCallController
