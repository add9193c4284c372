package analytics

typealias PropertyUpdateMode = app.ephone.libs.analytics.core.annotations.UpdateStrategy
