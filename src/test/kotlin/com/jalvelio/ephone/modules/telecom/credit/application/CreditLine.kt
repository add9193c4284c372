package com.jalvelio.ephone.modules.telecom.credit.application

import android.telecom.TelecomManager
import app.ephone.call.core.state.makeCallStore.MakeCallStore
import app.ussd.runner.GoalExecutor
import callstore.CallSessionStore
import org.koin.core.module.Module
import org.koin.dsl.module
import permissionmodule.PermissionLibModule
import telecom.CarrierLine
import ussd.UssdDiModule

// The credit tests' Koin over the carrier line: the app's UssdService (UssdDiModule) with its permission service and a
// MakeCallStore as its goal executor, and the test's own modules.
fun CarrierLine.startCredit(vararg jobModules: Module) {
    start(PermissionLibModule, UssdDiModule.module, module {
        single<GoalExecutor> {
            MakeCallStore(CallSessionStore(context, context.getSystemService(TelecomManager::class.java)!!))
        }
    }, *jobModules)
}
