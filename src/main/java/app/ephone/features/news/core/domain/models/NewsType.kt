package app.ephone.features.news.core.domain.models

typealias NewsType = app.dialog.model.MessageSeverity
