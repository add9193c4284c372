/*
 * Service store actions; the only one defined is the singleton IdleAction.
 */
package services.store

sealed class ServiceAction {

    object IdleAction : ServiceAction()
}
