package homesettings

typealias HomeScreenSettings = settings.HomeScreenSettings
