package app.uber.auth

/**
 * Handed to the Uber page's store and effect handler as their location service; they call
 * nothing on it.
 */
class UberStore
