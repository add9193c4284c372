/*
 * Provides a Handler that adds nothing, relying entirely on Handler's own defaults.
 */
package app.di4

import app.handler.Handler

class NoOpHandler : Handler
