package app.ephone.navigation.routes

typealias ContactDetailRouteParam = com.jalvelio.ephone.modules._main.routes.ContactDetailRouteParam
