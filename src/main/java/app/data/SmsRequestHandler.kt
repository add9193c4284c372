/*
 * Declares one suspending call that runs a RunUssdCommand and returns a UssdSession.
 */
package app.data

import app.ussd.RunUssdCommand
import app.ussd.UssdSession

interface SmsRequestHandler {
    suspend fun handle(command: RunUssdCommand): UssdSession
}
