package action

typealias AnalyticsServiceImpl = app.analytics.AnalyticsServiceImpl
