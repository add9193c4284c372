/*
 * Single app-wide store that starts from the default ServiceManagerState, with
 * ServiceManagerReducer and ServiceManagerEpic passed to the Store base.
 */
package services.store

import app.ephone.services.application.ServiceManagerEpic
import app.ephone.services.application.ServiceManagerEvents
import app.ephone.services.application.ServiceManagerReducer
import redux.Store

object ServiceManagerStore : Store<ServiceManagerState, ServiceManagerEvents>(
    ServiceManagerState(),
    ServiceManagerReducer,
    ServiceManagerEpic,
)
