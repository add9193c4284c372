package preference

typealias FlashSmsOption = app.sms.model.FlashSmsOption
