package identity

typealias AnalyticsIdentityProvider = analytics2.IdentityProvider
