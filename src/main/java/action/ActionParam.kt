package action

/**
 * The same marker the action executor takes; written once as app.action.ActionParam.
 */
typealias ActionParam = app.action.ActionParam
