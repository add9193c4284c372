/*
 * Controller for the dialing screen, adding nothing beyond its two parents.
 */
package app.call.ui

import app.ui.common.Controller

interface DialingCallController : Controller, CallController {
}
