package app.account.ui

/**
 * The edit page model, named with a lower-case "i" by its presenter and page.
 */
typealias EditUiModel = EditUIModel
