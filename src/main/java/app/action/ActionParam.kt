package app.action

/**
 * The parameter of an app action: a serializable class decoded from the `param=` JSON of an action
 * URL.
 */
interface ActionParam
