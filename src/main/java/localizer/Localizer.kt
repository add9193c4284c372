package localizer

/**
 * The localizer that LocalLocalizer provides.
 */
typealias Localizer = app.localization.flow.LocalizationState
