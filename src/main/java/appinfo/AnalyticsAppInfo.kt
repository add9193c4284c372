package appinfo

typealias AnalyticsAppInfo = analytics.UserPropertySource
