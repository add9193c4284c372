package app.home.ui

/**
 * Selects which header the home page's top bar shows.
 */

enum class HomeMode {
    /**
     * Each selection mode shows its list's selection header; Normal shows the search and menu bar.
     */
    CallLogSelection,
    ContactSelection,
    SmsSelection,
    Normal,
    ;
}
