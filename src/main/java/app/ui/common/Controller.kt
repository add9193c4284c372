package app.ui.common

/**
 * Marker for the callbacks a screen hands to its composables; each screen's controller interface
 * extends it with its own actions.
 */
interface Controller
