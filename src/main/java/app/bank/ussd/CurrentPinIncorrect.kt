package app.bank.ussd

object CurrentPinIncorrect : BankError
