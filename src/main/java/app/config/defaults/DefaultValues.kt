/*
 * Supplies the built-in default remote config values as a map from config name to value, for use
 * before or without any fetched remote values. The values are either Kotlin numbers and booleans,
 * or strings holding JSON arrays that describe per-operator USSD requests, response regexes,
 * recharge formats, credit offers, emergency contacts and invite steps. The JSON is only stored as
 * text here and is never parsed or checked, so a malformed entry surfaces only where it is read.
 * The object is itself a no-argument function, which lets the separate defaults property hand it
 * straight to lazy so the map is built once, on first access.
 */
package app.config.defaults

/**
 * Builds the map of default remote config values, keyed by config name.
 */
object DefaultValues : () -> Map<String, Any> {
        /**
         * Builds a new immutable map with mapOf on every call; the keys are unique, so no entry is
         * overwritten. Readers must cast each value from Any to the type it was stored as: for
         * example, review_request_session_threshold is an Int (100), news_api_disabled is a
         * Boolean, and the JSON keys are Strings. Inside the raw strings, ${'$'} produces a
         * literal dollar sign, so each regex ends with an end anchor instead of being read as a
         * template. A written \\. stays as two backslashes in a raw string, JSON decoding turns
         * them into one, and the regex then matches a literal dot.
         */
        override operator fun invoke(): Map<String, Any> = mapOf(
            "lang_variance_key" to "Default",
            "balance_request_config" to """[
                                    {
                                        "operatorId": "63601",
                                        "operatorName": "Ethio Telecom",
                                        "ussdFormat": "*804#",
                                        "currency":"Birr",
                                        "responseFormats": [
                                            ".*balance is (?<amount>[0-9]+\\.[0-9]+) Birr.*",
                                            ".*balance is (?<amount>[0-9]+\\.[0-9]+)\\.Birr.*",
                                            ".* ሂሳብ (?<amount>[0-9]+\\.[0-9]+) ብር .*"
                                        ]
                                    },
                                    {
                                        "operatorId": "63602",
                                        "currency":"Birr",
                                        "operatorName": "Safaricom Et",
                                        "ussdFormat": "*704#",
                                        "responseFormats": [
                                            "^Your Airtime balance is (?<amount>\\d+\\.\\d+)(\\s|.)*",
                                            "^ያለዎት ቀሪ ሂሳብ (?<amount>\\d+\\.\\d+)(\\s|.)*"
                                        ]
                                    },
                                    {
                                    "operatorId": "63513",
                                    "currency":"RWF",
                                    "operatorName": "Airtel Rwanda",
                                    "ussdFormat": "*131#",
                                    "responseFormats": [
                                      "^MA:(?<amount>\\d+\\.?\\d*)(\\s|.)*"
                                    ]
                                    },
                                    {
                                    "operatorId": "63510",
                                    "operatorName": "MTN Rwanda",
                                    "currency":"RWF",
                                    "ussdFormat": "*131#",
                                    "responseFormats": [
                                      "^Balance:\\s*(?<amount>\\d+\\.\\d+)(\\s|.)*"
                                    ]
                                    }
                                    ]""",
            "balance_transfer_config" to """[
{
"operatorId": "63601",
"operatorName": "Ethio Telecom",
"ussdFormat": "*806*<phone>*<amount>#",
"supportsOneShotCalling": true,
"phoneNumberFormat": {
  "extractorRegex": "^(\\+?2510?9|09|9)(?<phone>[0-9]{8})${'$'}",
  "sanitizerRegex": "[^0-9]",
  "prefix": "09",
  "suffix": ""
}
}
]""",
            "call_me_back_config" to """[  {    "operatorId": "63601",    "operatorName": "Ethio Telecom",    "ussdFormat": "*807*<phone>#",    "supportsOneShotCalling": true,    "dailyLimit": 5,    "successResponseFormats": [      "Dear customer,your operation is successful. Thank you."    ],    "quotaExceededResponseFormats": [],    "sufficientBalanceResponseFormats": [],    "phoneNumberFormat": {      "extractorRegex": "^(\\+?2510?9|09|9)(?<phone>[0-9]{8})${'$'}",      "sanitizerRegex": "[^0-9]",      "prefix": "09",      "suffix": ""    }  },  {    "operatorId": "63602",    "operatorName": "Safaricom ET",    "ussdFormat": "*777*3*5*<phone>#",    "supportsOneShotCalling": true,    "dailyLimit": 5,    "successResponseFormats": [      "Your request has been sent to(.|\\s)*"    ],    "quotaExceededResponseFormats": [],    "sufficientBalanceResponseFormats": [],    "phoneNumberFormat": {      "extractorRegex": "^(\\+?2510?7|07|7)(?<phone>[0-9]{8})${'$'}",      "sanitizerRegex": "[^0-9]",      "prefix": "2517",      "suffix": ""    }  }]""",
            "fetch_phone_number_request_config" to """[
  {
    "operatorId": "63601",
    "operatorName": "Ethio Telecom",
    "ussdFormat": "*111#",
    "responseFormats": [
      ".*MSISDN:\\s*(?<phone>[+0-9]*).*"
    ]
  },
  {
    "operatorId": "63602",
    "operatorName": "Safaricom Et",
    "ussdFormat": "*777*3*6#",
    "responseFormats": [
      ".*MSISDN:\\s+(?<phone>[+0-9]*).*",
      "Your number is (?<phone>[+0-9]*)(?:\\s|.)*",
      "የአገልግሎት ቁጥርዎ (?<phone>[+0-9]*)(?:\\s|.)*",
      ".*?(?<phone>\\+?[0-9]+).*"
    ]
  },
  {
    "operatorId": "63513",
    "operatorName": "Airtel Rwanda",
    "ussdFormat": "*467#",
    "responseFormats": [
      "(?:\\s|.)*your number is (?<phone>[+0-9]*).*"
    ]
  },
  {
    "operatorId": "63510",
    "operatorName": "MTN Rwanda",
    "ussdFormat": "*135*8#",
    "responseFormats": [
      "(?:\\s|.)*number is (?<phone>[+0-9]*).*"
    ]
  }
]""",
            "recharge_config_mobile_money" to """[
  {
    "type": "MobileMoney",
    "operatorId": "63510",
    "operatorName": "MTN Rwanda",
    "selfRechargeUSSDFormat": "*182*2*1*1*1*<amount>*<secretPin>*1#",
    "othersRechargeUSSDFormat": "*182*2*1*1*2*<amount>*<forNumber>*<secretPin>*1#",
    "secretPinLength": 5,
    "minimumAmount": 100,
    "name": "Momo"
  },
  {
    "type": "MobileMoney",
    "operatorId": "63513",
    "operatorName": "Airtel Rwanda",
    "selfRechargeUSSDFormat": "*182*2*1*<amount>*<secretPin>#",
    "othersRechargeUSSDFormat": "*182*2*2*<forNumber>*<amount>*<secretPin>#",
    "secretPinLength": 4,
    "minimumAmount": 90,
    "name": "Airtel"
  }
]""",
            "recharge_config" to """[
  {
    "type": "ScratchCard",
    "operatorId": "63601",
    "operatorName": "Ethio Telecom",
    "selfRechargeUSSDFormat": "*805*pin#",
    "othersRechargeUSSDFormat": "*805*pin*number#",
    "pinLength": 14
  },
  {
    "type": "ScratchCard",
    "operatorId": "63602",
    "operatorName": "SafariCom Et",
    "selfRechargeUSSDFormat": "*705*1*pin#",
    "othersRechargeUSSDFormat": "*705*2*number*pin*#",
    "pinLength": 16
  }
]""",
            "review_request_session_threshold" to 100,
            "review_request_min_after_install" to 10,
            "emergencyContacts" to "[{\n" +
                "    \"icon\": \"app.contact.emergency.police.icon\",\n" +
                "    \"name\": \"app.contact.emergency.police\",\n" +
                "    \"number\": \"app.contact.emergency.police.number\"\n" +
                "},{\n" +
                "    \"icon\": \"app.contact.emergency.fire_department.icon\",\n" +
                "    \"name\": \"app.contact.emergency.fire_department\",\n" +
                "    \"number\": \"app.contact.emergency.fire_department.number\"\n" +
                "},{\n" +
                "    \"icon\": \"app.contact.emergency.airport.icon\",\n" +
                "    \"name\": \"app.contact.emergency.airport\",\n" +
                "    \"number\": \"app.contact.emergency.airport.number\"\n" +
                "},{\n" +
                "    \"icon\": \"app.contact.emergency.taxi.icon\",\n" +
                "    \"name\": \"app.contact.emergency.taxi\",\n" +
                "    \"number\": \"app.contact.emergency.taxi.number\"\n" +
                "},{\n" +
                "    \"icon\": \"app.contact.emergency.ambulance.icon\",\n" +
                "    \"name\": \"app.contact.emergency.ambulance\",\n" +
                "    \"number\": \"app.contact.emergency.ambulance.number\"\n" +
                "}]",
            "credits" to """[{
        "id": "57451f94-b3be-4735-b062-21184882712b",
        "name": "100 Birr Credit",
        "description": "You will get 100 Birr in credit, and you will pay back 110 Birr, including the service fee.",
        "ussdRequest": "*810*1*100#",
        "cost": 110,
        "category": {
            "id": "57457f94-b3be-4735-b062-21184842712b",
            "name": "app.credit.airtime.title",
            "description": "app.credit.airtime.desc",
            "order": 0
        },
        "order": 0,
        "creditValue": {
            "value": 100,
            "currency": "BR"
        }
    }, {
        "id": "57452f94-b3be-4735-b062-21184882712b",
        "name": "50 Birr Credit",
        "description": "You will get 50 Birr indefaultCredits credit, and you will pay back 55 Birr, including the service fee. ",
        "ussdRequest": "*810*1*50#",
        "cost": 55,
        "category": {
            "id": "57457f94-b3be-4735-b062-21184842712b",
            "name": "app.credit.airtime.title",
            "description": "app.credit.airtime.desc",
            "order": 0
        },
        "order": 1,
        "creditValue": {
            "value": 50,
            "currency": "BR"
        }
    }, {
        "id": "57453f94-b3be-4735-b062-21184882712b",
        "name": "25 Birr Credit",
        "description": "You will get 25 Birr in credit, and you will pay back 27.50 Birr, including the service fee. ",
        "ussdRequest": "*810*1*25#",
        "cost": 27.5,
        "category": {
            "id": "57457f94-b3be-4735-b062-21184842712b",
            "name": "app.credit.airtime.title",
            "description": "app.credit.airtime.desc",
            "order": 0
        },
        "order": 2,
        "creditValue": {
            "value": 25,
            "currency": "BR"
        }
    }, {
        "id": "57454f94-b3be-4735-b062-21184882712b",
        "name": "15 Birr Credit",
        "description": "You will get 15 Birr in credit, and you will pay back 16.50 Birr, including the service fee. ",
        "ussdRequest": "*810*1*15#",
        "cost": 16.5,
        "category": {
            "id": "57457f94-b3be-4735-b062-21184842712b",
            "name": "app.credit.airtime.title",
            "description": "app.credit.airtime.desc",
            "order": 0
        },
        "order": 3,
        "creditValue": {
            "value": 15,
            "currency": "BR"
        }
    }, {
        "id": "57455f94-b3be-4735-b062-21184882712b",
        "name": "10 Birr Credit",
        "description": "You will get 10 Birr in credit, and you will pay back 11 Birr, including the service fee. ",
        "ussdRequest": "*810*1*9*10#",
        "cost": 11,
        "category": {
            "id": "57457f94-b3be-4735-b062-21184842712b",
            "name": "app.credit.airtime.title",
            "description": "app.credit.airtime.desc",
            "order": 0
        },
        "order": 4,
        "creditValue": {
            "value": 10,
            "currency": "BR"
        }
    }, {
        "id": "57456f94-b3be-4735-b062-21184882712b",
        "name": "5 Birr Credit",
        "description": "You will get 5 Birr in credit, and you will pay back 5.50 Birr, including the service fee. ",
        "ussdRequest": "*810*1*9*5#",
        "cost": 5.5,
        "category": {
            "id": "57457f94-b3be-4735-b062-21184842712b",
            "name": "app.credit.airtime.title",
            "description": "app.credit.airtime.desc",
            "order": 0
        },
        "order": 5,
        "creditValue": {
            "value": 5,
            "currency": "BR"
        }
    },
    {
        "id": "57457a94-b3be-4735-b062-21184882712b",
        "name": "Monthly 2GB",
        "description": "You will get 2 GB of Data Package in credit, and you will pay back 115.50 Birr, including the service fee.",
        "ussdRequest": "*810*3*105#",
        "cost": 115.5,
        "category": {
            "id": "67457f94-b3be-4735-b062-21184842712b",
            "name": "app.credit.data.title",
            "description": "app.credit.data.desc",
            "order": 0
        },
        "order": 0,
        "creditValue": {
            "value": 2,
            "dataType": "GB",
            "duration": "MONTHLY"
        }
    }, {
        "id": "57457a94-b3be-4735-b062-21284882712b",
        "name": "Monthly 1GB",
        "description": "You will get 1 GB of Data Package in credit, and you will pay back 66 Birr, including the service fee.",
        "ussdRequest": "*810*3*60#",
        "cost": 66,
        "category": {
            "id": "67457f94-b3be-4735-b062-21184842712b",
            "name": "app.credit.data.title",
            "description": "app.credit.data.desc",
            "order": 0
        },
        "order": 0,
        "creditValue": {
            "value": 1,
            "dataType": "GB",
            "duration": "MONTHLY"
        }
    }, {
        "id": "57457a94-b3be-4735-b062-21384882712b",
        "name": "Weekly 1GB",
        "description": "You will get 1 GB of Data Package in credit, and you will pay back 61.60 Birr, including the service fee.",
        "ussdRequest": "*810*3*56#",
        "cost": 61.6,
        "category": {
            "id": "67457f94-b3be-4735-b062-21184842712b",
            "name": "app.credit.data.title",
            "description": "app.credit.data.desc",
            "order": 0
        },
        "order": 0,
        "creditValue": {
            "value": 1,
            "dataType": "GB",
            "duration": "WEEKLY"
        }
    }, {
        "id": "57457a94-b3be-4735-b062-21484882712b",
        "name": "Weekly 600MB",
        "description": "You will get 750 MB of Data Package in credit, and you will pay back 41.80 Birr, including the service fee.",
        "ussdRequest": "*810*3*38#",
        "cost": 41.8,
        "category": {
            "id": "67457f94-b3be-4735-b062-21184842712b",
            "name": "app.credit.data.title",
            "description": "app.credit.data.desc",
            "order": 0
        },
        "order": 1,
        "creditValue": {
            "value": 600,
            "dataType": "MB",
            "duration": "WEEKLY"
        }
    }, {
        "id": "57457a94-b3be-4735-b062-21584882712b",
        "name": "Daily 200MB",
        "description": "You will get 500 MB of Data Package in credit, and you will pay back 13.20 Birr, including the service fee.",
        "ussdRequest": "*810*3*12#",
        "cost": 13.2,
        "category": {
            "id": "67457f94-b3be-4735-b062-21184842712b",
            "name": "app.credit.data.title",
            "description": "app.credit.data.desc",
            "order": 0
        },
        "order": 2,
        "creditValue": {
            "value": 200,
            "dataType": "MB",
            "duration": "DAILY"
        }
    }, {
        "id": "57457a94-b3be-4735-b062-21684882712b",
        "name": "Daily 75MB",
        "description": "You will get 145 MB of Data Package in credit, and you will pay back 5.50 Birr, including the service fee.",
        "ussdRequest": "*810*3*9*5#",
        "cost": 5.5,
        "category": {
            "id": "67457f94-b3be-4735-b062-21184842712b",
            "name": "app.credit.data.title",
            "description": "app.credit.data.desc",
            "order": 0
        },
        "order": 4,
        "creditValue": {
            "value": 75,
            "dataType": "MB",
            "duration": "DAILY"
        }
    },
    {
        "id": "e16c0615-4e30-4fcf-a3e8-0579ecc98701",
        "name": "Monthly 300min",
        "description": "You will get 300 minutes of Voice Package in credit, and you will pay back 104.50 Birr, including the service fee. ",
        "ussdRequest": "*810*2*95#",
        "cost": 104.5,
        "category": {
            "id": "3cf82f72-d513-4702-ba9e-ef184a0fce45",
            "name": "app.credit.voice.title",
            "description": "app.credit.voice.desc",
            "order": 0
        },
        "order": 0,
        "creditValue": {
            "value": 300,
            "duration": "MONTHLY"
        }
    },
    {
        "id": "e16c0615-4e30-4fcf-a3e8-0579ecc98702",
        "name": "Monthly 150min",
        "description": "You will get 150 minutes of Voice Package in credit, and you will pay back 55 Birr, including the service fee. ",
        "ussdRequest": "*810*2*50#",
        "cost": 55,
        "category": {
            "id": "3cf82f72-d513-4702-ba9e-ef184a0fce45",
            "name": "app.credit.voice.title",
            "description": "app.credit.voice.desc",
            "order": 0
        },
        "order": 1,
        "creditValue": {
            "value": 150,
            "duration": "MONTHLY"
        }
    },
    {
        "id": "e16c0615-4e30-4fcf-a3e8-0579ecc98703",
        "name": "Weekly 100min",
        "description": "You will get 100 minutes of Voice Package in credit, and you will pay back 27.50 Birr, including the service fee. ",
        "ussdRequest": "*810*2*25#",
        "cost": 27.5,
        "category": {
            "id": "3cf82f72-d513-4702-ba9e-ef184a0fce45",
            "name": "app.credit.voice.title",
            "description": "app.credit.voice.desc",
            "order": 0
        },
        "order": 2,
        "creditValue": {
            "value": 100,
            "duration": "WEEKLY"
        }
    },
    {
        "id": "e16c0615-4e30-4fcf-a3e8-0579ecc98704",
        "name": "Weekly 60min",
        "description": "You will get 60 minutes of Voice Package in credit, and you will pay back 16.50 Birr, including the service fee. ",
        "ussdRequest": "*810*2*15#",
        "cost": 16.5,
        "category": {
            "id": "3cf82f72-d513-4702-ba9e-ef184a0fce45",
            "name": "app.credit.voice.title",
            "description": "app.credit.voice.desc",
            "order": 0
        },
        "order": 3,
        "creditValue": {
            "value": 60,
            "duration": "WEEKLY"
        }
    },
    {
        "id": "e16c0615-4e30-4fcf-a3e8-0579ecc98705",
        "name": "Daily 35min",
        "description": "You will get 35 minutes of Voice Package in credit, and you will pay back 11 Birr, including the service fee. ",
        "ussdRequest": "*810*2*9*10#",
        "cost": 11,
        "category": {
            "id": "3cf82f72-d513-4702-ba9e-ef184a0fce45",
            "name": "app.credit.voice.title",
            "description": "app.credit.voice.desc",
            "order": 0
        },
        "order": 4,
        "creditValue": {
            "value": 35,
            "duration": "DAILY"
        }
    },
    {
        "id": "e16c0615-4e30-4fcf-a3e8-0579ecc98706",
        "name": "Daily 17min",
        "description": "You will get 17 minutes of Voice Package in credit, and you will pay back 5.50 Birr, including the service fee. ",
        "ussdRequest": "*810*2*9*5#",
        "cost": 5.5,
        "category": {
            "id": "3cf82f72-d513-4702-ba9e-ef184a0fce45",
            "name": "app.credit.voice.title",
            "description": "app.credit.voice.desc",
            "order": 0
        },
        "order": 5,
        "creditValue": {
            "value": 17,
            "duration": "DAILY"
        }
    }
]""",
            "callAudioStateRetryValue" to 20,
            "appPhoneIconVariant" to "DEFAULT",
            "appSMSIconVariant" to "DEFAULT",
            "inviteFriendsSteps" to "[[\"Invite your friends\", \"just share your link\"]," +
                " [\"Let them download EPhone\", \"using your link\"]," +
                " [\"They create an EPhone account\", \"(Optional)\"]," +
                " [\"You make money \uD83C\uDF89\",\"can be used to buy airtime\"]]",
            "news_api_disabled" to true
        )
}
