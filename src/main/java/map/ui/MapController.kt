/*
 * Controller type for the map screen that adds no members of its own.
 */
package map.ui

import app.ui.common.Controller

interface MapController : Controller
