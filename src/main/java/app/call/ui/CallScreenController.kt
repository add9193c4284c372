/*
 * Merges four interfaces into the single controller type a call screen passes around.
 */
package app.call.ui

import app.call.profile.CallAction
import app.ui.common.Controller

interface CallScreenController : Controller, CallController, CallAction, CallMenuController
