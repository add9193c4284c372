package app.ui.common

/**
 * Marker for the UI models that a ModelPresenter publishes and a PresenterScreen renders.
 */
interface StateListener
