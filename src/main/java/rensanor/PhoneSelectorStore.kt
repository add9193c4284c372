package rensanor

typealias PhoneSelectorStore = com.jalvelio.ephone.modules.rensaNor.application.rensaNor.PhoneSelectorStore
