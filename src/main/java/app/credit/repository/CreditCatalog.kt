/*
 * Holds a fixed, in-code list of credit offers in three categories: airtime, voice and data. Each
 * offer pairs a USSD command with a cost and a typed value. The three private categories are built
 * once and shared by reference among the offers. The public credits list is what
 * CreditRepositoryImpl.load returns when the remote list cannot be used. Nothing here is
 * reassigned after initialization, so every caller reads the same list instance.
 */
package app.credit.repository

import app.ephone.core.valueObjects.Id
import app.input.UssdCommand
import com.jalvelio.ephone.modules.telecom.credit.domain.entities.Credit
import com.jalvelio.ephone.modules.telecom.credit.domain.entities.CreditCategory
import com.jalvelio.ephone.modules.telecom.credit.domain.entities.CreditValue

/**
 * As a Kotlin object, its properties are built on first access, so every UssdCommand.parse call
 * below runs at that moment. If any one of them throws, initialization of the object fails, and
 * every later access to credits fails as well.
 */
object CreditCatalog {

    /**
     * The airtime category has a fixed id but passes no order, unlike voice (1) and data (2), so
     * its place among the categories depends on CreditCategory's default order. Its title and
     * description are dotted key strings, while each Credit carries full English text.
     */
    private val airtimeCategory = CreditCategory(
        id = Id("57457f94-b3be-4735-b062-21184842712b"),
        description = "app.credit.airtime.desc",
        title = "app.credit.airtime.title"
    )
    /**
     * The voice category has a fixed id and order 1. The six voice offers at the end of credits
     * all point at this one instance, so an edit here changes the category for all of them.
     */
    private val voiceCategory = CreditCategory(
        id = Id("141e8f22-0381-4d4e-be49-3266b34852ec"),
        description = "app.credit.voice.desc",
        title = "app.credit.voice.title",
        order = 1
    )
    /**
     * The data category passes no id, so it takes whatever CreditCategory supplies by default, and
     * its order 2 is one above voice. The six data offers in the middle of credits share this
     * instance.
     */
    private val dataCategory = CreditCategory(
        description = "app.credit.data.desc",
        title = "app.credit.data.title",
        order = 2
    )
    /**
     * Eighteen offers, six per category, listed as airtime, then data, then voice. Within a
     * category, the first entry omits order and the rest carry order values from 1 upward. The
     * cost field is separate from the amount written in description and title, so they must be
     * changed together. For airtime, cost is the amount times 1.1, e.g. 25 gives 27.5. For data,
     * cost is 1.1 times the last number in the USSD code, e.g. *810*3*105# gives 115.5. Credit
     * arguments are named, so their order varies between entries without effect, but CreditValue
     * arguments are positional.
     */
    val credits: List<Credit> = listOf(
        Credit(
            title = "100 Birr Credit",
            description = "You will get 100 Birr in credit, and you will pay back 110 Birr, including the service fee.",
            ussdCommand = UssdCommand.parse("*810*1*100#"),
            category = airtimeCategory,
            cost = 110.0F,
            value = CreditValue.AirtimeCreditValue(
                100,
                CreditValue.CurrencyType.BR
            )
        ),
        Credit(
            title = "50 Birr Credit",
            description = "You will get 50 Birr in credit, and you will pay back 55 Birr, including the service fee. ",
            ussdCommand = UssdCommand.parse("*810*1*50#"),
            category = airtimeCategory,
            cost = 55F,
            value = CreditValue.AirtimeCreditValue(
                50,
                CreditValue.CurrencyType.BR
            ),
            order = 1
        ),
        Credit(
            title = "25 Birr Credit",
            description = "You will get 25 Birr in credit, and you will pay back 27.50 Birr, including the service fee. ",
            ussdCommand = UssdCommand.parse("*810*1*25#"),
            category = airtimeCategory,
            value = CreditValue.AirtimeCreditValue(
                25,
                CreditValue.CurrencyType.BR
            ),
            cost = 27.5F,
            order = 2
        ),
        Credit(
            title = "15 Birr Credit",
            description = "You will get 15 Birr in credit, and you will pay back 16.50 Birr, including the service fee. ",
            ussdCommand = UssdCommand.parse("*810*1*15#"),
            category = airtimeCategory,
            value = CreditValue.AirtimeCreditValue(
                15,
                CreditValue.CurrencyType.BR
            ),
            cost = 16.5F,
            order = 3
        ),
        Credit(
            title = "10 Birr Credit",
            description = "You will get 10 Birr in credit, and you will pay back 11 Birr, including the service fee. ",
            ussdCommand = UssdCommand.parse("*810*1*9*10#"),
            category = airtimeCategory,
            value = CreditValue.AirtimeCreditValue(
                10,
                CreditValue.CurrencyType.BR
            ),
            cost = 11F,
            order = 4
        ),
        Credit(
            title = "5 Birr Credit",
            description = "You will get 5 Birr in credit, and you will pay back 5.50 Birr, including the service fee. ",
            ussdCommand = UssdCommand.parse("*810*1*9*5#"),
            category = airtimeCategory,
            value = CreditValue.AirtimeCreditValue(
                5,
                CreditValue.CurrencyType.BR
            ),
            cost = 5.5F,
            order = 5
        ),
        Credit(
            title = "Monthly 2GB",
            description = "You will get 2 GB of Data Package in credit, and you will pay back 115.50 Birr, including the service fee.",
            ussdCommand = UssdCommand.parse("*810*3*105#"),
            category = dataCategory,
            cost = 115.5F,
            value = CreditValue.DataCreditValue(
                2,
                CreditValue.DataType.GB,
                CreditValue.Duration.MONTHLY
            )
        ),
        Credit(
            title = "Monthly 1GB",
            description = "You will get 1 GB of Data Package in credit, and you will pay back 66 Birr, including the service fee.",
            ussdCommand = UssdCommand.parse("*810*3*60#"),
            category = dataCategory,
            cost = 66F,
            value = CreditValue.DataCreditValue(
                1,
                CreditValue.DataType.GB,
                CreditValue.Duration.MONTHLY
            )
        ),
        Credit(
            title = "Weekly 1GB",
            description = "You will get 1 GB of Data Package in credit, and you will pay back 61.60 Birr, including the service fee.",
            ussdCommand = UssdCommand.parse("*810*3*56#"),
            category = dataCategory,
            cost = 61.6F,
            value = CreditValue.DataCreditValue(
                1,
                CreditValue.DataType.GB,
                CreditValue.Duration.WEEKLY
            )
        ),
        Credit(
            title = "Weekly 600MB",
            description = "You will get 750 MB of Data Package in credit, and you will pay back 41.80 Birr, including the service fee.",
            ussdCommand = UssdCommand.parse("*810*3*38#"),
            category = dataCategory,
            cost = 41.8F,
            value = CreditValue.DataCreditValue(
                600,
                CreditValue.DataType.MB,
                CreditValue.Duration.WEEKLY
            ),
            order = 1
        ),
        Credit(
            title = "Daily 200MB",
            description = "You will get 500 MB of Data Package in credit, and you will pay back 13.20 Birr, including the service fee.",
            ussdCommand = UssdCommand.parse("*810*3*12#"),
            category = dataCategory,
            cost = 13.2F,
            value = CreditValue.DataCreditValue(
                200,
                CreditValue.DataType.MB,
                CreditValue.Duration.DAILY
            ),
            order = 2
        ),
        Credit(
            title = "Daily 75MB",
            description = "You will get 145 MB of Data Package in credit, and you will pay back 5.50 Birr, including the service fee.",
            ussdCommand = UssdCommand.parse("*810*3*9*5#"),
            category = dataCategory,
            cost = 5.5F,
            value = CreditValue.DataCreditValue(
                75,
                CreditValue.DataType.MB,
                CreditValue.Duration.DAILY
            ),
            order = 4
        ),
        Credit(
            title = "Monthly 300min",
            description = "You will get 300 minutes of Voice Package in credit, and you will pay back 104.50 Birr, including the service fee. ",
            ussdCommand = UssdCommand.parse("*810*2*95#"),
            category = voiceCategory,
            value = CreditValue.VoiceCreditValue(300, CreditValue.Duration.MONTHLY),
            cost = 104.5F
        ),
        Credit(
            title = "Monthly 150min",
            description = "You will get 150 minutes of Voice Package in credit, and you will pay back 55.50 Birr, including the service fee. ",
            ussdCommand = UssdCommand.parse("*810*2*50#"),
            category = voiceCategory,
            value = CreditValue.VoiceCreditValue(150, CreditValue.Duration.MONTHLY),
            cost = 55.50F,
            order = 1
        ),
        Credit(
            title = "Weekly 100min",
            description = "You will get 100 minutes of Voice Package in credit, and you will pay back 27.50 Birr, including the service fee. ",
            ussdCommand = UssdCommand.parse("*810*2*25#"),
            category = voiceCategory,
            order = 2,
            value = CreditValue.VoiceCreditValue(100, CreditValue.Duration.WEEKLY),
            cost = 27.5F
        ),
        Credit(
            title = "Weekly 60min",
            description = "You will get 60 minutes of Voice Package in credit, and you will pay back 16.50 Birr, including the service fee. ",
            ussdCommand = UssdCommand.parse("*810*2*15#"),
            category = voiceCategory,
            order = 3,
            value = CreditValue.VoiceCreditValue(60, CreditValue.Duration.WEEKLY),
            cost = 16.5F
        ),
        Credit(
            title = "Daily 35min",
            description = "You will get 35 minutes of Voice Package in credit, and you will pay back 11 Birr, including the service fee. ",
            ussdCommand = UssdCommand.parse("*810*2*9*10#"),
            category = voiceCategory,
            order = 4,
            value = CreditValue.VoiceCreditValue(35, CreditValue.Duration.DAILY),
            cost = 11F
        ),
        Credit(
            title = "Daily 17min",
            description = "You will get 17 minutes of Voice Package in credit, and you will pay back 5.50 Birr, including the service fee. ",
            ussdCommand = UssdCommand.parse("*810*2*9*5#"),
            category = voiceCategory,
            value = CreditValue.VoiceCreditValue(17, CreditValue.Duration.DAILY),
            cost = 5.5F,
            order = 5
        )
    )
}
