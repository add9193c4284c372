package ma

/**
 * The invite page's guard (rf.InviteModuleHolder binds it as "InviteFriendNavGuard"): a guard built from the constraint
 * that the page's URL asks of the account, the one the airtime page's guard already is.
 */
typealias FunctionNavGuard = provider.StringListProvider
