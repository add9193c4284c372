package action

// The name the action-param classes of com.jalvelio.ephone give their supertype: the app action's parameter.
typealias AnalyticsServiceImpl = app.action.ActionParam
