package app.ephone.features.news.core.domain.models

typealias DismissStrategy = app.dialog.model.AppOpenFrequency
