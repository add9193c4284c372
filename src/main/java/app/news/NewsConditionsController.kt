/*
 * Decides whether a news item is shown by evaluating its condition tree against the current
 * account, default-app, battery, permission and accessibility state. shouldShow recurses through
 * AND and OR nodes and compares each leaf's property with a store's current snapshot. getSettings
 * combines those stores' flows into one Unit signal, so callers know when to re-run shouldShow.
 * runAction hands an item's action tree to the action store.
 */
package app.news

import app.ephone.action.core.domain.models.ActionTree
import app.ephone.action.core.state.ActionStore
import app.ephone.action.core.state.AppActionEvent
import app.ephone.core.state.accessibility.AccessibilityStore
import app.ephone.defaultsms.store.DefaultSmsStatusStore
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.features.default_call.core.state.DefaultCallStore
import app.ephone.features.news.core.domain.models.ConditionMatcher
import app.ephone.features.news.core.domain.models.ConditionProperties
import app.ephone.features.news.core.domain.models.NewsShowCondition
import permission2.PermissionList
import app.ephone.libs.permission.state.PermissionStore
import batteryoptimization.BatteryOptimizationStore
import braranix.NewsFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class NewsConditionsController(
    private val accountStore: AccountStore,
    private val accessibilityStore: AccessibilityStore,
    private val defaultSmsStatusStore: DefaultSmsStatusStore,
    private val defaultCallStore: DefaultCallStore,
    private val batteryOptimizationStore: BatteryOptimizationStore,
    private val permissionStore: PermissionStore,
    private val actionStore: ActionStore,
) : NewsFeature {

    override fun shouldShow(condition: NewsShowCondition?): Boolean {
        when (condition) {
            is NewsShowCondition.AndCondition -> {
                // An empty AND list gives true, because all() holds on no elements.
                return condition.conditions.all { shouldShow(it) }
            }

            is NewsShowCondition.OrCondition -> {
                // An empty OR list gives false, because any() finds nothing.
                return condition.conditions.any { shouldShow(it) }
            }

            is NewsShowCondition.NormalCondition -> {

                when (condition.property) {
                    ConditionProperties.SMS_DEFAULT -> {
                        val isDefaultSms = defaultSmsStatusStore.getCurrentState().isDefaultSms
                        // The comparison uses ==, so a value that is not a Boolean never matches
                        // and the leaf is false.
                        return isDefaultSms == condition.value
                    }

                    ConditionProperties.LOGGED_IN -> {
                        // Logged in means at least one account exists, whether or not one is
                        // active.
                        val isLoggedIn = accountStore.getCurrentState().accounts.isNotEmpty()
                        return isLoggedIn == condition.value
                    }

                    ConditionProperties.DIALER_DEFAULT -> {
                        val isDefaultDialer =
                            defaultCallStore.getCurrentState().isDefaultDialer
                        return isDefaultDialer == condition.value
                    }

                    ConditionProperties.BATTERY_OPTIMIZED -> {
                        val state = batteryOptimizationStore.getCurrentState()
                        // If the battery-optimization result is unavailable, it counts as false.
                        val isBatteryOptimized =
                            state.batteryOptimizationIgnored.getOrNull() ?: false
                        return isBatteryOptimized == condition.value
                    }

                    ConditionProperties.PERMISSION -> {
                        val value = condition.value
                        if (value !is String) {
                            return false
                        }
                        // Names are matched case-insensitively against describe(), and a name
                        // that matches no known permission hides the item.
                        val permission =
                            PermissionList.allPermissions.firstOrNull { it.describe().lowercase() == value.lowercase() }
                                ?: return false
                        val isGranted = permissionStore.isGranted(permission)
                        // Only DENIED inverts the check; any other matcher asks whether the
                        // permission is granted.
                        when (condition.matcher) {
                            ConditionMatcher.DENIED -> {
                                return !isGranted
                            }

                            else -> {
                                return isGranted
                            }
                        }
                    }

                    ConditionProperties.ACCESSIBILITY -> {
                        val state = accessibilityStore.getCurrentState()
                        return state.isConnected == condition.value
                    }
                }
            }

            // A missing condition shows the item.
            null -> return true
        }
    }

    /**
     * Each mapped flow uses distinctUntilChanged, so repeated identical values don't fire. The
     * permission flow is passed unfiltered, so every emission it makes fires. Because combine
     * waits for a first value from each flow, nothing is emitted until all six have emitted.
     */
    override fun getSettings(): Flow<Unit> {
        return CombinedStatusFlow(
            arrayOf(
                NewsChangeTriggerFlow(accountStore.getStateFlow()).distinctUntilChanged(),
                defaultSmsStatusStore.getStateFlow().map { it.isDefaultSms }.distinctUntilChanged(),
                defaultCallStore.getStateFlow().map { it.isDefaultDialer }.distinctUntilChanged(),
                batteryOptimizationStore.getStateFlow().map { it.batteryOptimizationIgnored }.distinctUntilChanged(),
                permissionStore.getStateFlow(),
                accessibilityStore.getStateFlow().map { it.isConnected }.distinctUntilChanged(),
            )
        )
    }

    /**
     * The tree runs through an ExecuteActionTree event, not directly here.
     */
    override fun runAction(tree: ActionTree) {
        actionStore.dispatch(AppActionEvent.ExecuteActionTree(tree))
    }
}
