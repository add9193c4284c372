package b20

typealias HomeScreenSettings = settings.HomeScreenSettings
