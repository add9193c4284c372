package rensanor

typealias RensaNorStore = com.jalvelio.ephone.modules.rensaNor.application.rensaNor.RensaNorStore
