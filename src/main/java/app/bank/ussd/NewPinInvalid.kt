package app.bank.ussd

object NewPinInvalid : BankError
