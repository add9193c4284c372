package lanmetec

/**
 * The handler of the bank action category screen, under the names the Koin module and the screen
 * use.
 */
typealias BankActionCategoryHandler = BankActionHandler

typealias ActionCategoryHandler = BankActionHandler
