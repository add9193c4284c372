/*
 * Holds the serializable bank configuration and two helpers over BankAction lists: toTree nests a
 * flat list of categories and actions by parentAction, and expand flattens such a tree back into
 * categories only.
 */
package app.ephone.banking.core.domain.models

import kotlinx.serialization.Serializable

/**
 * Fields with defaults, such as checkBalanceConfig and childAccountValidation (the literal "1000"
 * plus nine digits), take those defaults when serialized input omits them.
 */
@Serializable
data class BankConfig(
    val id: String,
    val name: String,
    val theme: BankThemeConfig,
    val checkBalanceConfig:CheckBalanceConfig? = CheckBalanceConfig("63c1812a6593ba9f9ee0bd57::55158414-a0bd-46be-8f88-94d27ee22ccb"),
    val registrationConfig:RegistrationConfig,
    val operatorId:String,
    val pinConfig: BankPinConfiguration,
    val sendMoneyConfigs:List<BankSendMoneyConfig>,
    val actions:List<BankAction?>,
    val payBillActions:List<BankAction?>?,
    val depositToWalletActions:List<BankAction?>?,
    val historyConfig:BankTransactionHistoryConfig,
    val airtimeRechargeConfigs:List<BankAirtimeRecharge>?,
    val childAccountValidation: String? = "1000[0-9]{9}",
    val active:Boolean?
)


/**
 * Depth-first walk that keeps only categories, each added after all its descendants, so category A
 * holding B yields [B, A]; plain actions are dropped.
 */
fun List<BankAction>.expand(): List<BankAction.Category> {
    return buildList {
        this@expand.forEach { action ->
            if (action is BankAction.Category) {
                addAll(action.children.expand())
                add(action)
            }
        }
    }
}

fun List<BankAction>.toTree(): List<BankAction> {
    val categories = this@toTree.filterIsInstance<BankAction.Category>()
    // Actions whose parentAction matches no category are never attached and are absent from the
    // tree.
    val actionsByParent = this@toTree.filterIsInstance<BankAction.Action>().groupBy { it.parentAction }

    fun buildNode(category: BankAction.Category): BankAction.Category {
        val children = actionsByParent[category.id].orEmpty()
        val subCategories = categories.filter { it.parentAction == category.id }
            .map { buildNode(it) }

        // Existing children are replaced, with sub-categories ordered before direct actions.
        return category.copy(children = subCategories + children)
    }

    // Only categories without a parent become roots.
    return categories.filter { it.parentAction == null }.map { buildNode(it) }
}
