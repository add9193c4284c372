package connectivity

typealias NetworkStatusProviderService = app.analytics.SessionProvider
