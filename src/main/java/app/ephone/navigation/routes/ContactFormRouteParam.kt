package app.ephone.navigation.routes

typealias ContactFormRouteParam = com.jalvelio.ephone.modules._main.routes.ContactFormRouteParam
