/*
 * Extends Controller with a single refresh call, declared here with no default body.
 */
package refill

import app.ui.common.Controller

interface HistoryItemListener : Controller {
    fun refresh()
}
