/*
 * Builds a fixed, in-memory localization dataset as one LocalizationData value: the languages
 * offered, the translation variants, and the catalogue of translation context keys, each with its
 * own id and a millisecond timestamp. The data is only constructed, never read or changed here, so
 * callers get it through LocalizationSeed.localization and decide themselves how to load or merge
 * it. The translations list is empty, so this seed defines which keys and languages exist but
 * supplies no translated text for any of them. Every value is a literal, so editing an entry means
 * changing this source and rebuilding.
 */
package app.localization

import app.ephone.libs.localization.infrastructure.datasources.apiDatasources.LocalizationData
import app.ephone.libs.localization.infrastructure.models.dbModels.LanguageModel
import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationContextModel
import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationVariantModel

/**
 * Kotlin object, so the JVM initializes it once, on first access, and every caller shares that
 * same LocalizationData instance. The suppressions only silence the IDE's class-name and
 * spell-check inspections, which would otherwise flag the many dotted keys and hex-like ids. Some
 * entries pass arguments by name and others by position. The positional ones depend on the
 * constructor's parameter order, and id and key are both String. If a parameter is reordered in
 * LanguageModel or TranslationContextModel, the positional entries would put values in the wrong
 * fields without any compile error.
 */
@Suppress("ClassName", "SpellCheckingInspection")
object LocalizationSeed {

    /**
     * A val built in a single expression, so the lists are made once and never rebuilt. Languages
     * carry order 0, 1 and 2 and are all active, so any consumer that sorts by order shows en_US
     * first, then am_ET, then or_ET. Language codes use the language_REGION form with an
     * underscore. Context keys are dotted strings, and each key's updatedAtMillis is a Long of
     * epoch milliseconds, so code that syncs by timestamp compares these numbers directly. When
     * you add a context, give it a new id and a timestamp, and add the matching translations
     * elsewhere, because translations here stays emptyList().
     */
    val localization = LocalizationData(
        languages = listOf(
            LanguageModel(
                id = "62de8e6b19e0e98b2754e9a9",
                name = "English",
                code = "en_US",
                order = 0,
                active = true
            ),
            LanguageModel(
                id = "62dea6c3dc04c827dbbc4ff6",
                name = "\u12a0\u121b\u122d\u129b",
                code = "am_ET",
                order = 1,
                active = true
            ),
            LanguageModel(
                "62e322e44355218e75384059",
                "Oromiffa",
                "or_ET",
                2,
                true,
            )
        ),
        variants = listOf(
            TranslationVariantModel("62de9a52056fdec4014560e2", "Default"),
            TranslationVariantModel("62e79dcaf42e0d6566fa463f", "Test")
        ),
        contexts = listOf(
            TranslationContextModel(
                id = "62e293996f60136a33ad7e29",
                key = "app.onboarding.skip",
                updatedAtMillis = 1659016087925
            ),
            TranslationContextModel(
                "62e2939b6f60136a33ad7e2a",
                "app.onboarding.select_language",
                1659016091619
            ),
            TranslationContextModel(
                "62e293a06f60136a33ad7e2c",
                "app.onboarding.welcome",
                1659016096271
            ),
            TranslationContextModel(
                "62e293a26f60136a33ad7e2d",
                "app.onboarding.welcome.content",
                1659016098577
            ),
            TranslationContextModel(
                "62e293a76f60136a33ad7e2f",
                "app.home.recent",
                1659016103254
            ),
            TranslationContextModel(
                "62e293a96f60136a33ad7e30",
                "app.next",
                1659016105587
            ),
            TranslationContextModel(
                "62e293ab6f60136a33ad7e31",
                "app.skip",
                1659016107903
            ),
            TranslationContextModel(
                "62e293ae6f60136a33ad7e32",
                "app.back",
                1659016110224
            ),
            TranslationContextModel(
                "62e293b06f60136a33ad7e33",
                "app.continue",
                1659016112540
            ),
            TranslationContextModel(
                "62e293b26f60136a33ad7e34",
                "app.finish",
                1659016114874
            ),
            TranslationContextModel(
                "62e293b56f60136a33ad7e35",
                "app.allow",
                1659016117200
            ),
            TranslationContextModel(
                "62e293b76f60136a33ad7e36",
                "app.home.contacts",
                1659016119529
            ),
            TranslationContextModel(
                "62e293b96f60136a33ad7e37",
                "app.home.messages",
                1659016121831
            ),
            TranslationContextModel(
                "62e293bc6f60136a33ad7e38",
                "app.delete",
                1659016124178
            ),
            TranslationContextModel(
                "62e293be6f60136a33ad7e39",
                "app.call.add_call",
                1659016126493
            ),
            TranslationContextModel(
                "62e293c06f60136a33ad7e3a",
                "app.call.send_message",
                1659016128808
            ),
            TranslationContextModel(
                "62e293c36f60136a33ad7e3b",
                "app.call.write_message",
                1659016131168
            ),
            TranslationContextModel(
                "62e293c56f60136a33ad7e3c",
                "app.call.view_contact",
                1659016133479
            ),
            TranslationContextModel(
                "62e293c76f60136a33ad7e3d",
                "app.call.add_to_contacts",
                1659016135806
            ),
            TranslationContextModel(
                "62e293ca6f60136a33ad7e3e",
                "app.dialer.not_default",
                1659016138117
            ),
            TranslationContextModel(
                "62e293cc6f60136a33ad7e3f",
                "app.dialer.set_default",
                1659016140438
            ),
            TranslationContextModel(
                "62e293ce6f60136a33ad7e40",
                "app.edit",
                1659016142750
            ),
            TranslationContextModel(
                "62e293d16f60136a33ad7e41",
                "app.search",
                1659016145057
            ),
            TranslationContextModel(
                "62e293d36f60136a33ad7e42",
                "app.contact.links",
                1659016147384
            ),
            TranslationContextModel(
                "62e293d76f60136a33ad7e43",
                "app.contact.neighbourhood",
                1659016151053
            ),
            TranslationContextModel(
                "62e293db6f60136a33ad7e44",
                "app.contact.city",
                1659016155448
            ),
            TranslationContextModel(
                "62e293dd6f60136a33ad7e45",
                "app.contact.state.region",
                1659016157762
            ),
            TranslationContextModel(
                "62e293e06f60136a33ad7e46",
                "app.contact.country",
                1659016160116
            ),
            TranslationContextModel(
                "62e293e26f60136a33ad7e47",
                "app.contact.email",
                1659016162424
            ),
            TranslationContextModel(
                "62e293e46f60136a33ad7e48",
                "app.contact.username",
                1659016164748
            ),
            TranslationContextModel(
                "62e293e76f60136a33ad7e49",
                "app.contact.name",
                1659016167056
            ),
            TranslationContextModel(
                "62e293e96f60136a33ad7e4a",
                "app.contact.name.prefix",
                1659016169369
            ),
            TranslationContextModel(
                "62e293eb6f60136a33ad7e4b",
                "app.contact.name.suffix",
                1659016171682
            ),
            TranslationContextModel(
                "62e293ee6f60136a33ad7e4c",
                "app.contact.first.name",
                1659016174015
            ),
            TranslationContextModel(
                "62e293f06f60136a33ad7e4d",
                "app.contact.middle.name",
                1659016176326
            ),
            TranslationContextModel(
                "62e293f26f60136a33ad7e4e",
                "app.contact.last.name",
                1659016178641
            ),
            TranslationContextModel(
                "62e293f46f60136a33ad7e4f",
                "app.contact.nick.name",
                1659016180964
            ),
            TranslationContextModel(
                "62e293f76f60136a33ad7e50",
                "app.contact.note",
                1659016183280
            ),
            TranslationContextModel(
                "62e293f96f60136a33ad7e51",
                "app.contact.phone",
                1659016185598
            ),
            TranslationContextModel(
                "62e293fb6f60136a33ad7e52",
                "app.contact.phonetic.name",
                1659016187909
            ),
            TranslationContextModel(
                "62e293fe6f60136a33ad7e53",
                "app.contact.phonetic.first.name",
                1659016190221
            ),
            TranslationContextModel(
                "62e294006f60136a33ad7e54",
                "app.contact.phonetic.middle.name",
                1659016192539
            ),
            TranslationContextModel(
                "62e294026f60136a33ad7e55",
                "app.contact.phonetic.last.name",
                1659016194845
            ),
            TranslationContextModel(
                "62e294056f60136a33ad7e56",
                "app.contact.relationship",
                1659016197170
            ),
            TranslationContextModel(
                "62e294076f60136a33ad7e57",
                "app.contact.job.title",
                1659016199477
            ),
            TranslationContextModel(
                "62e294096f60136a33ad7e58",
                "app.contact.company",
                1659016201814
            ),
            TranslationContextModel(
                "62e2940c6f60136a33ad7e59",
                "app.contact.remove.image",
                1659016204134
            ),
            TranslationContextModel(
                "62e2940e6f60136a33ad7e5a",
                "app.date.enter_year",
                1659016206466
            ),
            TranslationContextModel(
                "62e294106f60136a33ad7e5b",
                "app.type.create.custom.type",
                1659016208802
            ),
            TranslationContextModel(
                "62e294136f60136a33ad7e5c",
                "app.tele.recharge",
                1659016211171
            ),
            TranslationContextModel(
                "62e294156f60136a33ad7e5d",
                "app.tele.select.package",
                1659016213504
            ),
            TranslationContextModel(
                "62e294176f60136a33ad7e5e",
                "app.sms.confirm.delete",
                1659016215840
            ),
            TranslationContextModel(
                "62e2941a6f60136a33ad7e5f",
                "app.sms.confirm.category.delete",
                1659016218176
            ),
            TranslationContextModel(
                "62e2941c6f60136a33ad7e60",
                "app.sms.category.name",
                1659016220500
            ),
            TranslationContextModel(
                "62e2941e6f60136a33ad7e61",
                "app.search.no_result",
                1659016222808
            ),
            TranslationContextModel(
                "62e294216f60136a33ad7e62",
                "app.sms.load.failed",
                1659016225138
            ),
            TranslationContextModel(
                "62e294236f60136a33ad7e63",
                "app.sms.no.message",
                1659016227452
            ),
            TranslationContextModel(
                "62e294256f60136a33ad7e64",
                "app.sms.add.conversation",
                1659016229802
            ),
            TranslationContextModel(
                "62e294286f60136a33ad7e65",
                "app.location.give.permission",
                1659016232123
            ),
            TranslationContextModel(
                "62e2942a6f60136a33ad7e66",
                "app.camera",
                1659016234443
            ),
            TranslationContextModel(
                "62e2942c6f60136a33ad7e67",
                "app.gallery",
                1659016236769
            ),
            TranslationContextModel(
                "62e2942f6f60136a33ad7e68",
                "app.cancel",
                1659016239121
            ),
            TranslationContextModel(
                "62e294316f60136a33ad7e69",
                "app.name",
                1659016241441
            ),
            TranslationContextModel(
                "62e294336f60136a33ad7e6a",
                "app.done",
                1659016243756
            ),
            TranslationContextModel(
                "62e294366f60136a33ad7e6b",
                "app.create",
                1659016246074
            ),
            TranslationContextModel(
                "62e294386f60136a33ad7e6c",
                "app.get_started",
                1659016248384
            ),
            TranslationContextModel(
                "62e2943a6f60136a33ad7e6d",
                "app.save",
                1659016250698
            ),
            TranslationContextModel(
                "62e2943d6f60136a33ad7e6e",
                "app.retry",
                1659016253011
            ),
            TranslationContextModel(
                "62e2943f6f60136a33ad7e6f",
                "app.reload",
                1659016255325
            ),
            TranslationContextModel(
                "62e294416f60136a33ad7e70",
                "app.try_again",
                1659016257645
            ),
            TranslationContextModel(
                "62e294436f60136a33ad7e71",
                "app.services",
                1659016259973
            ),
            TranslationContextModel(
                "62e294466f60136a33ad7e72",
                "app.call.split",
                1659016262280
            ),
            TranslationContextModel(
                "62e294486f60136a33ad7e73",
                "app.call.end",
                1659016264590
            ),
            TranslationContextModel(
                "62e2944a6f60136a33ad7e74",
                "app.call.merge",
                1659016266910
            ),
            TranslationContextModel(
                "62e2944d6f60136a33ad7e75",
                "app.call.swap",
                1659016269277
            ),
            TranslationContextModel(
                "62e2944f6f60136a33ad7e76",
                "app.call.empty_history",
                1659016271592
            ),
            TranslationContextModel(
                "62e294516f60136a33ad7e77",
                "app.call.send_sms",
                1659016273916
            ),
            TranslationContextModel(
                "62e294546f60136a33ad7e78",
                "app.call.copy_number",
                1659016276225
            ),
            TranslationContextModel(
                "62e294566f60136a33ad7e79",
                "app.none",
                1659016278553
            ),
            TranslationContextModel(
                "62e294586f60136a33ad7e7a",
                "app.send",
                1659016280861
            ),
            TranslationContextModel(
                "62e2945b6f60136a33ad7e7b",
                "app.items_selected",
                1659016283186
            ),
            TranslationContextModel(
                "62e2945d6f60136a33ad7e7c",
                "app.system.ringtones",
                1659016285500
            ),
            TranslationContextModel(
                "62e2945f6f60136a33ad7e7d",
                "app.system.rightones_load_failed",
                1659016287818
            ),
            TranslationContextModel(
                "62e294626f60136a33ad7e7e",
                "app.apply",
                1659016290137
            ),
            TranslationContextModel(
                "62e294646f60136a33ad7e7f",
                "app.apply_promo",
                1659016292443
            ),
            TranslationContextModel(
                "62e294666f60136a33ad7e80",
                "app.enter_promo",
                1659016294747
            ),
            TranslationContextModel(
                "62e294696f60136a33ad7e81",
                "app.verify",
                1659016297056
            ),
            TranslationContextModel(
                "62e2946e6f60136a33ad7e82",
                "app.tele.refill",
                1659016302451
            ),
            TranslationContextModel(
                "62e294706f60136a33ad7e83",
                "app.tele.send_as_gift",
                1659016304785
            ),
            TranslationContextModel(
                "62e294736f60136a33ad7e84",
                "app.sms.add.category",
                1659016307093
            ),
            TranslationContextModel(
                "62e294756f60136a33ad7e85",
                "app.icon",
                1659016309402
            ),
            TranslationContextModel(
                "62e294776f60136a33ad7e86",
                "app.tele.get_credit",
                1659016311760
            ),
            TranslationContextModel(
                "62e2947a6f60136a33ad7e87",
                "app.tele.call_me_back_received",
                1659016314091
            ),
            TranslationContextModel(
                "62e2947c6f60136a33ad7e88",
                "app.enter_phone_number",
                1659016316413
            ),
            TranslationContextModel(
                "62e2947e6f60136a33ad7e89",
                "app.call",
                1659016318747
            ),
            TranslationContextModel(
                "62e294816f60136a33ad7e8a",
                "app.translate",
                1659016321065
            ),
            TranslationContextModel(
                "62e294836f60136a33ad7e8b",
                "app.birr",
                1659016323379
            ),
            TranslationContextModel(
                "62e294856f60136a33ad7e8c",
                "app.price",
                1659016325686
            ),
            TranslationContextModel(
                "62e294886f60136a33ad7e8d",
                "app.tele.buy_package",
                1659016328018
            ),
            TranslationContextModel(
                "62e2948a6f60136a33ad7e8e",
                "app.tele.enter_amount",
                1659016330331
            ),
            TranslationContextModel(
                "62e2948c6f60136a33ad7e8f",
                "app.tele.transfer_balance",
                1659016332665
            ),
            TranslationContextModel(
                "62e2948e6f60136a33ad7e90",
                "app.tele.send_package",
                1659016334987
            ),
            TranslationContextModel(
                "62e294916f60136a33ad7e91",
                "app.cost",
                1659016337301
            ),
            TranslationContextModel(
                "62e294936f60136a33ad7e92",
                "app.tele.credit_service",
                1659016339621
            ),
            TranslationContextModel(
                "62e294956f60136a33ad7e93",
                "app.tele.check_debt",
                1659016341958
            ),
            TranslationContextModel(
                "62e294986f60136a33ad7e94",
                "app.tele.check_eligibility",
                1659016344263
            ),
            TranslationContextModel(
                "62e2949a6f60136a33ad7e95",
                "app.tele.balance_recharge",
                1659016346603
            ),
            TranslationContextModel(
                "62e2949c6f60136a33ad7e96",
                "app.sms.edit.conversations",
                1659016348925
            ),
            TranslationContextModel(
                "62e2949f6f60136a33ad7e97",
                "app.connecting",
                1659016351236
            ),
            TranslationContextModel(
                "62e294a16f60136a33ad7e98",
                "app.calling",
                1659016353553
            ),
            TranslationContextModel(
                "62e294a36f60136a33ad7e99",
                "app.disconnecting",
                1659016355882
            ),
            TranslationContextModel(
                "62e294a66f60136a33ad7e9a",
                "app.new",
                1659016358228
            ),
            TranslationContextModel(
                "62e294a86f60136a33ad7e9b",
                "app.call.ended",
                1659016360538
            ),
            TranslationContextModel(
                "62e294aa6f60136a33ad7e9c",
                "app.call.incoming",
                1659016362841
            ),
            TranslationContextModel(
                "62e294ad6f60136a33ad7e9d",
                "app.tele.balance",
                1659016365177
            ),
            TranslationContextModel(
                "62e294af6f60136a33ad7e9e",
                "app.tele.recurring_mode",
                1659016367507
            ),
            TranslationContextModel(
                "62e294b16f60136a33ad7e9f",
                "app.tele.on_hold",
                1659016369823
            ),
            TranslationContextModel(
                "62e294b46f60136a33ad7ea0",
                "app.auth.login",
                1659016372136
            ),
            TranslationContextModel(
                "62e294b66f60136a33ad7ea1",
                "app.auth.logout",
                1659016374463
            ),
            TranslationContextModel(
                "62e294b86f60136a33ad7ea2",
                "app.auth.change_phone",
                1659016376776
            ),
            TranslationContextModel(
                "62e294bb6f60136a33ad7ea3",
                "app.auth.enter_your_name",
                1659016379125
            ),
            TranslationContextModel(
                "62e294bd6f60136a33ad7ea4",
                "app.auth.promo_code_optional",
                1659016381446
            ),
            TranslationContextModel(
                "62e294bf6f60136a33ad7ea5",
                "app.auth.enter_your_phone_number",
                1659016383758
            ),
            TranslationContextModel(
                "62e294c26f60136a33ad7ea6",
                "app.call.make",
                1659016386067
            ),
            TranslationContextModel(
                "62e294c46f60136a33ad7ea7",
                "app.contact.add",
                1659016388377
            ),
            TranslationContextModel(
                "62e294c66f60136a33ad7ea8",
                "app.auth.promo_code",
                1659016390701
            ),
            TranslationContextModel(
                "62e294c96f60136a33ad7ea9",
                "app.okay",
                1659016393030
            ),
            TranslationContextModel(
                "62e294cb6f60136a33ad7eaa",
                "app.tele.enter_card_pin",
                1659016395344
            ),
            TranslationContextModel(
                "62e294cd6f60136a33ad7eab",
                "app.search.of",
                1659016397652
            ),
            TranslationContextModel(
                "62e294d06f60136a33ad7eac",
                "app.sms.enter.message",
                1659016400088
            ),
            TranslationContextModel(
                "62e294d26f60136a33ad7ead",
                "app.auth.enter_confirmation_code",
                1659016402394
            ),
            TranslationContextModel(
                "62e294d46f60136a33ad7eae",
                "app.call.recordings",
                1659016404759
            ),
            TranslationContextModel(
                "62e294d76f60136a33ad7eaf",
                "app.tele.sending_for",
                1659016407068
            ),
            TranslationContextModel(
                "62e294d96f60136a33ad7eb0",
                "app.tele.x.package",
                1659016409389
            ),
            TranslationContextModel(
                "62e294db6f60136a33ad7eb1",
                "app.tele.auto_buys_warning",
                1659016411731
            ),
            TranslationContextModel(
                "62e294de6f60136a33ad7eb2",
                "app.tele.recommended_packages",
                1659016414126
            ),
            TranslationContextModel(
                "62e294e06f60136a33ad7eb3",
                "app.tele.call_me_back_quota",
                1659016416478
            ),
            TranslationContextModel(
                "62e294e26f60136a33ad7eb4",
                "app.pay",
                1659016418810
            ),
            TranslationContextModel(
                "62e294e56f60136a33ad7eb5",
                "app.select",
                1659016421136
            ),
            TranslationContextModel(
                "62e294e76f60136a33ad7eb6",
                "app.tele.your_debt",
                1659016423454
            ),
            TranslationContextModel(
                "62e294e96f60136a33ad7eb7",
                "app.tele.your_debt_value",
                1659016425810
            ),
            TranslationContextModel(
                "62e294ec6f60136a33ad7eb8",
                "app.tele.call_me_back_quota_detail",
                1659016428137
            ),
            TranslationContextModel(
                "62e294ee6f60136a33ad7eb9",
                "app.tele.no_debt",
                1659016430458
            ),
            TranslationContextModel(
                "62e294f06f60136a33ad7eba",
                "app.details",
                1659016432783
            ),
            TranslationContextModel(
                "62e294f36f60136a33ad7ebb",
                "app.success",
                1659016435124
            ),
            TranslationContextModel(
                "62e294f56f60136a33ad7ebc",
                "app.congratulation",
                1659016437437
            ),
            TranslationContextModel(
                "62e294f76f60136a33ad7ebd",
                "app.sms.im",
                1659016439801
            ),
            TranslationContextModel(
                "62e294fa6f60136a33ad7ebe",
                "app.tele.airtime",
                1659016442125
            ),
            TranslationContextModel(
                "62e294fc6f60136a33ad7ebf",
                "app.tele.recharge.for",
                1659016444468
            ),
            TranslationContextModel(
                "62e295026f60136a33ad7ec0",
                "app.date.important",
                1659016450129
            ),
            TranslationContextModel(
                "62e295046f60136a33ad7ec1",
                "app.contact.social_media_links",
                1659016452479
            ),
            TranslationContextModel(
                "62e295066f60136a33ad7ec2",
                "app.contact.add.work_info",
                1659016454831
            ),
            TranslationContextModel(
                "62e295096f60136a33ad7ec3",
                "app.call.dial_to_call",
                1659016457206
            ),
            TranslationContextModel(
                "62e2950b6f60136a33ad7ec4",
                "app.call.return_to",
                1659016459545
            ),
            TranslationContextModel(
                "62e2950d6f60136a33ad7ec5",
                "app.dialer.set_default_pitch",
                1659016461857
            ),
            TranslationContextModel(
                "62e295106f60136a33ad7ec6",
                "app.auth.promo.success",
                1659016464181
            ),
            TranslationContextModel(
                "62e295126f60136a33ad7ec7",
                "app.tele.recharging_for",
                1659016466487
            ),
            TranslationContextModel(
                "62e295146f60136a33ad7ec8",
                "app.auth.verification_code_sent",
                1659016468822
            ),
            TranslationContextModel(
                "62e295176f60136a33ad7ec9",
                "app.auth.promo.failed",
                1659016471194
            ),
            TranslationContextModel(
                "62e295196f60136a33ad7eca",
                "app.tele.your_balance",
                1659016473498
            ),
            TranslationContextModel(
                "62e2951b6f60136a33ad7ecb",
                "app.call_us",
                1659016475817
            ),
            TranslationContextModel(
                "62e2951e6f60136a33ad7ecc",
                "app.contact_us_bonus",
                1659016478133
            ),
            TranslationContextModel(
                "62e295206f60136a33ad7ecd",
                "app.sms.select_conversation_to_add",
                1659016480441
            ),
            TranslationContextModel(
                "62e295226f60136a33ad7ece",
                "app.contact_us_bonus_2",
                1659016482758
            ),
            TranslationContextModel(
                "62e295256f60136a33ad7ecf",
                "app.contact_us_bonus_3",
                1659016485083
            ),
            TranslationContextModel(
                "62e295276f60136a33ad7ed0",
                "app.location.required_permission",
                1659016487432
            ),
            TranslationContextModel(
                "62e295296f60136a33ad7ed1",
                "app.transfer",
                1659016489773
            ),
            TranslationContextModel(
                "62e2952c6f60136a33ad7ed2",
                "app.oops",
                1659016492102
            ),
            TranslationContextModel(
                "62e2952e6f60136a33ad7ed3",
                "app.all_good",
                1659016494413
            ),
            TranslationContextModel(
                "62e295306f60136a33ad7ed4",
                "app.telebirr.recent_transactions",
                1659016496761
            ),
            TranslationContextModel(
                "62e295336f60136a33ad7ed5",
                "app.telebirr.no_transactions",
                1659016499160
            ),
            TranslationContextModel(
                "62e295356f60136a33ad7ed6",
                "app.telebirr.fetch_balance",
                1659016501485
            ),
            TranslationContextModel(
                "62e295376f60136a33ad7ed7",
                "app.telebirr.re_enter_passcode",
                1659016503823
            ),
            TranslationContextModel(
                "62e2953a6f60136a33ad7ed8",
                "app.telebirr.create_passcode",
                1659016506140
            ),
            TranslationContextModel(
                "62e2953c6f60136a33ad7ed9",
                "app.telebirr.transfer",
                1659016508454
            ),
            TranslationContextModel(
                "62e2953e6f60136a33ad7eda",
                "app.telebirr.scan_qr",
                1659016510760
            ),
            TranslationContextModel(
                "62e295416f60136a33ad7edb",
                "app.telebirr.forget_passcode",
                1659016513139
            ),
            TranslationContextModel(
                "62e295436f60136a33ad7edc",
                "app.telebirr.4_digit_unlock",
                1659016515505
            ),
            TranslationContextModel(
                "62e295456f60136a33ad7edd",
                "app.telebirr.send_money",
                1659016517804
            ),
            TranslationContextModel(
                "62e295486f60136a33ad7ede",
                "app.telebirr.welcome",
                1659016520127
            ),
            TranslationContextModel(
                "62e2954a6f60136a33ad7edf",
                "app.telebirr.pitch",
                1659016522458
            ),
            TranslationContextModel(
                "62e2954c6f60136a33ad7ee0",
                "app.accessibility.permission_required",
                1659016524838
            ),
            TranslationContextModel(
                "62e2954f6f60136a33ad7ee1",
                "app.ride.create",
                1659016527158
            ),
            TranslationContextModel(
                "62e295516f60136a33ad7ee2",
                "app.ride.start",
                1659016529484
            ),
            TranslationContextModel(
                "62e295536f60136a33ad7ee3",
                "app.ride.finish",
                1659016531860
            ),
            TranslationContextModel(
                "62e295566f60136a33ad7ee4",
                "app.ride.permission_required",
                1659016534181
            ),
            TranslationContextModel(
                "62e295586f60136a33ad7ee5",
                "app.ride.permission_required_2",
                1659016536485
            ),
            TranslationContextModel(
                "62e2955a6f60136a33ad7ee6",
                "app.location.give.permission",
                1659016538821
            ),
            TranslationContextModel(
                "62e2955d6f60136a33ad7ee7",
                "app.location.permission_required",
                1659016541149
            ),
            TranslationContextModel(
                "62e2955f6f60136a33ad7ee8",
                "app.banking.cbe",
                1659016543550
            ),
            TranslationContextModel(
                "62e295616f60136a33ad7ee9",
                "app.banking.deposit",
                1659016545857
            ),
            TranslationContextModel(
                "62e295646f60136a33ad7eea",
                "app.tele.amount",
                1659016548213
            ),
            TranslationContextModel(
                "62e295666f60136a33ad7eeb",
                "app.tele.account_balance",
                1659016550574
            ),
            TranslationContextModel(
                "62e295686f60136a33ad7eec",
                "app.sim.select",
                1659016552889
            ),
            TranslationContextModel(
                "62e2956b6f60136a33ad7eed",
                "app.sim.x",
                1659016555213
            ),
            TranslationContextModel(
                "62e2956d6f60136a33ad7eee",
                "app.sim.active",
                1659016557541
            ),
            TranslationContextModel(
                "62e2956f6f60136a33ad7eef",
                "app.phone_number",
                1659016559870
            ),
            TranslationContextModel(
                "62e295726f60136a33ad7ef0",
                "app.too_many_tries",
                1659016562202
            ),
            TranslationContextModel(
                "62e295746f60136a33ad7ef1",
                "app.set_as_default",
                1659016564551
            ),
            TranslationContextModel(
                "62e295766f60136a33ad7ef2",
                "app.settings",
                1659016566868
            ),
            TranslationContextModel(
                "62e295796f60136a33ad7ef3",
                "app.language",
                1659016569207
            ),
            TranslationContextModel(
                "62e2957b6f60136a33ad7ef4",
                "app.contact_us",
                1659016571513
            ),
            TranslationContextModel(
                "62e2957d6f60136a33ad7ef5",
                "app.about",
                1659016573824
            ),
            TranslationContextModel(
                "62e295806f60136a33ad7ef6",
                "app.about_us_text",
                1659016576134
            ),
            TranslationContextModel(
                "62e295826f60136a33ad7ef7",
                "app.theme",
                1659016578441
            ),
            TranslationContextModel(
                "62e295846f60136a33ad7ef8",
                "app.theme.light",
                1659016580795
            ),
            TranslationContextModel(
                "62e295876f60136a33ad7ef9",
                "app.theme.dark",
                1659016583139
            ),
            TranslationContextModel(
                "62e295896f60136a33ad7efa",
                "app.theme.follow_system",
                1659016585490
            ),
            TranslationContextModel(
                "62e2958b6f60136a33ad7efb",
                "app.onboarding.permission.accessibility_rationale.text",
                1659016587829
            ),
            TranslationContextModel(
                "62e2958e6f60136a33ad7efc",
                "app.settings.open",
                1659016590190
            ),
            TranslationContextModel(
                "62e295936f60136a33ad7efd",
                "app.telebirr.pin",
                1659016595625
            ),
            TranslationContextModel(
                "62e295956f60136a33ad7efe",
                "app.telebirr.share_link",
                1659016597937
            ),
            TranslationContextModel(
                "62e295986f60136a33ad7eff",
                "app.contact.no_contacts",
                1659016600251
            ),
            TranslationContextModel(
                "62e2959a6f60136a33ad7f00",
                "app.telebirr.setup_account",
                1659016602573
            ),
            TranslationContextModel(
                "62e2959c6f60136a33ad7f01",
                "app.telebirr.edit_account",
                1659016604882
            ),
            TranslationContextModel(
                "62e2959f6f60136a33ad7f02",
                "app.telebirr.get_started",
                1659016607191
            ),
            TranslationContextModel(
                "62e295a16f60136a33ad7f03",
                "app.telebirr.edit_account_description",
                1659016609504
            ),
            TranslationContextModel(
                "62e295a36f60136a33ad7f04",
                "app.search.sms",
                1659016611820
            ),
            TranslationContextModel(
                "62e295a66f60136a33ad7f05",
                "app.search.contacts",
                1659016614137
            ),
            TranslationContextModel(
                "62e295a86f60136a33ad7f06",
                "app.search.logs",
                1659016616442
            ),
            TranslationContextModel(
                "62e295aa6f60136a33ad7f07",
                "app.search.x",
                1659016618777
            ),
            TranslationContextModel(
                "62e295ad6f60136a33ad7f08",
                "app.auth.confirm_your_phone_number",
                1659016621100
            ),
            TranslationContextModel(
                "62e295af6f60136a33ad7f09",
                "app.contact.action.call",
                1659016623439
            ),
            TranslationContextModel(
                "62e295b16f60136a33ad7f0a",
                "app.contact.action.sms",
                1659016625759
            ),
            TranslationContextModel(
                "62e295b46f60136a33ad7f0b",
                "app.contact.action.share",
                1659016628073
            ),
            TranslationContextModel(
                "62e295b66f60136a33ad7f0c",
                "app.contact.action.less",
                1659016630391
            ),
            TranslationContextModel(
                "62e295b86f60136a33ad7f0d",
                "app.contact.action.more",
                1659016632728
            ),
            TranslationContextModel(
                "62e295bb6f60136a33ad7f0e",
                "app.contact.action.call_me_back",
                1659016635061
            ),
            TranslationContextModel(
                "62e295bd6f60136a33ad7f0f",
                "app.contact.action.send_package",
                1659016637391
            ),
            TranslationContextModel(
                "62e295bf6f60136a33ad7f10",
                "app.contact.action.transfer_balance",
                1659016639694
            ),
            TranslationContextModel(
                "62e295c26f60136a33ad7f11",
                "app.contact.action.delete",
                1659016642029
            ),
            TranslationContextModel(
                "62e295c46f60136a33ad7f12",
                "app.contact.create",
                1659016644342
            ),
            TranslationContextModel(
                "62e295c66f60136a33ad7f13",
                "app.tele.request_balance",
                1659016646651
            ),
            TranslationContextModel(
                "62e295c86f60136a33ad7f14",
                "app.tele.recharge_balance",
                1659016648973
            ),
            TranslationContextModel(
                "62e295cb6f60136a33ad7f15",
                "app.tele.send_call_me_back",
                1659016651290
            ),
            TranslationContextModel(
                "62e295cd6f60136a33ad7f16",
                "app.tele.call_me_back_received_ticker",
                1659016653626
            ),
            TranslationContextModel(
                "62e295cf6f60136a33ad7f17",
                "app.tele.call_me_back_received_title",
                1659016655967
            ),
            TranslationContextModel(
                "62e295d26f60136a33ad7f18",
                "app.call.record",
                1659016658288
            ),
            TranslationContextModel(
                "62e295d46f60136a33ad7f19",
                "app.call.record.pending",
                1659016660620
            ),
            TranslationContextModel(
                "62e295d66f60136a33ad7f1a",
                "app.call.on_going",
                1659016662932
            ),
            TranslationContextModel(
                "62e295d96f60136a33ad7f1b",
                "app.connected",
                1659016665241
            ),
            TranslationContextModel(
                "62e295db6f60136a33ad7f1c",
                "app.ringing",
                1659016667555
            ),
            TranslationContextModel(
                "62e295dd6f60136a33ad7f1d",
                "app.disconnected",
                1659016669916
            ),
            TranslationContextModel(
                "62e295e06f60136a33ad7f1e",
                "app.hold",
                1659016672243
            ),
            TranslationContextModel(
                "62e295e26f60136a33ad7f1f",
                "app.bluetooth",
                1659016674563
            ),
            TranslationContextModel(
                "62e295e46f60136a33ad7f20",
                "app.speaker",
                1659016676919
            ),
            TranslationContextModel(
                "62e295e76f60136a33ad7f21",
                "app.mute",
                1659016679243
            ),
            TranslationContextModel(
                "62e295e96f60136a33ad7f22",
                "app.hide",
                1659016681556
            ),
            TranslationContextModel(
                "62e295eb6f60136a33ad7f23",
                "app.keypad",
                1659016683872
            ),
            TranslationContextModel(
                "62e295ee6f60136a33ad7f24",
                "app.add",
                1659016686199
            ),
            TranslationContextModel(
                "62e295f06f60136a33ad7f25",
                "app.message",
                1659016688519
            ),
            TranslationContextModel(
                "62e295f26f60136a33ad7f26",
                "app.call.new_call",
                1659016690836
            ),
            TranslationContextModel(
                "62e295f56f60136a33ad7f27",
                "app.calender",
                1659016693158
            ),
            TranslationContextModel(
                "62e295f76f60136a33ad7f28",
                "app.open",
                1659016695479
            ),
            TranslationContextModel(
                "62e295f96f60136a33ad7f29",
                "app.copy",
                1659016697828
            ),
            TranslationContextModel(
                "62e295fc6f60136a33ad7f2a",
                "app.general",
                1659016700147
            ),
            TranslationContextModel(
                "62e295fe6f60136a33ad7f2b",
                "app.contact.add_phone_number",
                1659016702465
            ),
            TranslationContextModel(
                "62e296006f60136a33ad7f2c",
                "app.contact.add_email",
                1659016704800
            ),
            TranslationContextModel(
                "62e296036f60136a33ad7f2d",
                "app.contact.add_address",
                1659016707136
            ),
            TranslationContextModel(
                "62e296056f60136a33ad7f2e",
                "app.dismiss",
                1659016709501
            ),
            TranslationContextModel(
                "62e296076f60136a33ad7f2f",
                "app.date.today",
                1659016711851
            ),
            TranslationContextModel(
                "62e2960a6f60136a33ad7f30",
                "app.date.yesterday",
                1659016714176
            ),
            TranslationContextModel(
                "62e2960c6f60136a33ad7f31",
                "app.date.january",
                1659016716485
            ),
            TranslationContextModel(
                "62e2960e6f60136a33ad7f32",
                "app.date.february",
                1659016718811
            ),
            TranslationContextModel(
                "62e296116f60136a33ad7f33",
                "app.date.march",
                1659016721152
            ),
            TranslationContextModel(
                "62e296136f60136a33ad7f34",
                "app.date.april",
                1659016723457
            ),
            TranslationContextModel(
                "62e296156f60136a33ad7f35",
                "app.date.may",
                1659016725775
            ),
            TranslationContextModel(
                "62e296186f60136a33ad7f36",
                "app.date.june",
                1659016728092
            ),
            TranslationContextModel(
                "62e2961a6f60136a33ad7f37",
                "app.date.july",
                1659016730411
            ),
            TranslationContextModel(
                "62e2961c6f60136a33ad7f38",
                "app.date.august",
                1659016732727
            ),
            TranslationContextModel(
                "62e2961f6f60136a33ad7f39",
                "app.date.september",
                1659016735035
            ),
            TranslationContextModel(
                "62e296216f60136a33ad7f3a",
                "app.date.october",
                1659016737348
            ),
            TranslationContextModel(
                "62e296256f60136a33ad7f3b",
                "app.date.november",
                1659016741693
            ),
            TranslationContextModel(
                "62e296286f60136a33ad7f3c",
                "app.date.december",
                1659016744141
            ),
            TranslationContextModel(
                "62e2962a6f60136a33ad7f3d",
                "app.service.package",
                1659016746451
            ),
            TranslationContextModel(
                "62e2962c6f60136a33ad7f3e",
                "app.service.credit",
                1659016748760
            ),
            TranslationContextModel(
                "62e2962f6f60136a33ad7f3f",
                "app.service.airtime",
                1659016751070
            ),
            TranslationContextModel(
                "62e296316f60136a33ad7f40",
                "app.service.telebirr",
                1659016753400
            ),
            TranslationContextModel(
                "62e296336f60136a33ad7f41",
                "app.service.banking",
                1659016755712
            ),
            TranslationContextModel(
                "62e296366f60136a33ad7f42",
                "app.sms.all",
                1659016758062
            ),
            TranslationContextModel(
                "62e296386f60136a33ad7f43",
                "app.sms.private",
                1659016760400
            ),
            TranslationContextModel(
                "62e2963a6f60136a33ad7f44",
                "app.account.gender",
                1659016762713
            ),
            TranslationContextModel(
                "62e2963d6f60136a33ad7f45",
                "app.account.edit",
                1659016765034
            ),
            TranslationContextModel(
                "62e2963f6f60136a33ad7f46",
                "app.account.male",
                1659016767357
            ),
            TranslationContextModel(
                "62e296416f60136a33ad7f47",
                "app.account.female",
                1659016769712
            ),
            TranslationContextModel(
                "62e296446f60136a33ad7f48",
                "app.account.birthday",
                1659016772037
            ),
            TranslationContextModel(
                "62e296466f60136a33ad7f49",
                "app.auth.terms_of_service",
                1659016774342
            ),
            TranslationContextModel(
                "62e296486f60136a33ad7f4a",
                "app.auth.privacy_policy",
                1659016776646
            ),
            TranslationContextModel(
                "62e2964a6f60136a33ad7f4b",
                "app.auth.by_continuing",
                1659016778976
            ),
            TranslationContextModel(
                "62e2964d6f60136a33ad7f4c",
                "app.auth.sign_in_to_account",
                1659016781314
            ),
            TranslationContextModel(
                "62e2964f6f60136a33ad7f4d",
                "app.auth.enter_verification_code",
                1659016783643
            ),
            TranslationContextModel(
                "62e296516f60136a33ad7f4e",
                "app.auth.didnt_receive_code",
                1659016785995
            ),
            TranslationContextModel(
                "62e296546f60136a33ad7f4f",
                "app.auth.sign_in",
                1659016788315
            ),
            TranslationContextModel(
                "62e296566f60136a33ad7f50",
                "app.auth.sign_in_complete",
                1659016790641
            ),
            TranslationContextModel(
                "62e296586f60136a33ad7f51",
                "app.exit",
                1659016792963
            ),
            TranslationContextModel(
                "62e2965b6f60136a33ad7f52",
                "app.auth.failure",
                1659016795275
            ),
            TranslationContextModel(
                "62ebedae7aa9af2894f76670",
                "app.backup.call_log",
                1659628974869
            ),
            TranslationContextModel(
                "62ebedcd7aa9af2894f76671",
                "app.backup.sms",
                1659629005348
            ),
            TranslationContextModel(
                "62ebedd97aa9af2894f76672",
                "app.backup.contact",
                1659629017005
            ),
            TranslationContextModel(
                "62ebee4e7aa9af2894f76674",
                "app.backup",
                1659629134050
            ),
            TranslationContextModel(
                "62edc461439fb75ad0abe351",
                "app.backup.account_required",
                1659877382300
            ),
            TranslationContextModel(
                "62f043d1f27eacc8745e5940",
                "app.date.setting_days",
                1659913169780
            ),
            TranslationContextModel(
                "62f043dbf27eacc8745e5941",
                "app.date.setting_hours",
                1659913179990
            ),
            TranslationContextModel(
                "62f043e4f27eacc8745e5942",
                "app.date.setting_minutes",
                1659913188899
            ),
            TranslationContextModel(
                "62f043f0f27eacc8745e5943",
                "app.date.setting_seconds",
                1659913200004
            ),
            TranslationContextModel(
                "62f0450df27eacc8745e5944",
                "app.date.just_now",
                1659913502440
            ),
            TranslationContextModel(
                "62f0453ef27eacc8745e5945",
                "app.date.long_time_ago",
                1659913534084
            ),
            TranslationContextModel(
                "62f0478df27eacc8745e5946",
                "app.backup.call_log_last_sync",
                1659914125345
            ),
            TranslationContextModel(
                "62f04799f27eacc8745e5947",
                "app.backup.sms_last_sync",
                1659914137791
            ),
            TranslationContextModel(
                "62f047abf27eacc8745e5948",
                "app.backup.contact_last_sync",
                1659914155909
            ),
            TranslationContextModel(
                "62f048a2f27eacc8745e5949",
                "app.backup.sync",
                1659914402254
            ),
            TranslationContextModel(
                "62f1522b4967d8f4de0a39e1",
                "app.account.log_into_account",
                1659982751161
            ),
            TranslationContextModel(
                "62f152754967d8f4de0a39e2",
                "app.account.log_into_account_pitch",
                1659982761303
            ),
            TranslationContextModel(
                "62f2ba2dc2b04341eb24eee1",
                "app.version",
                1660074541878
            ),
            TranslationContextModel(
                "62f2e5f3c2b04341eb24eee2",
                "app.call.removing_call_logs",
                1660085747324
            ),
            TranslationContextModel(
                "62f2e60ac2b04341eb24eee3",
                "app.are_you_sure",
                1660085770334
            ),
            TranslationContextModel(
                "62f2e62bc2b04341eb24eee4",
                "app.about.social_media",
                1660085803031
            ),
            TranslationContextModel(
                "62f2e668c2b04341eb24eee5",
                "app.account.field_not_set",
                1660085864265
            ),
            TranslationContextModel(
                "62f2e683c2b04341eb24eee6",
                "app.account.full_name",
                1660085891915
            ),
            TranslationContextModel(
                "62f2e6a3c2b04341eb24eee7",
                "app.account.logging_out_desc",
                1660085923722
            ),
            TranslationContextModel(
                "62f2ea9cc2b04341eb24eee8",
                "app.contact.not_found",
                1660086940601
            ),
            TranslationContextModel(
                "62f2eaadc2b04341eb24eee9",
                "app.contact.has_no_phone",
                1660086957497
            ),
            TranslationContextModel(
                "62f2eb1dc2b04341eb24eeea",
                "app.contact.removing_contact",
                1660087069523
            ),
            TranslationContextModel(
                "62f2f010c2b04341eb24eeeb",
                "app.settings.edit_account",
                1660088336427
            ),
            TranslationContextModel(
                "62f2f344c2b04341eb24eeec",
                "app.account.set_profile_picture",
                1660089156563
            ),
            TranslationContextModel(
                "62f2f42cc2b04341eb24eeed",
                "app.account.enter_your_birthday",
                1660089388293
            ),
            TranslationContextModel(
                "62f2f4f3c2b04341eb24eeee",
                "app.account.enter_your_gender",
                1660089587359
            ),
            TranslationContextModel(
                "62f2f504c2b04341eb24eeef",
                "app.account.gender_is_required",
                1660089604187
            ),
            TranslationContextModel(
                "62f300dcc2b04341eb24eef0",
                "app.backup.sync_failed",
                1660092636031
            ),
            TranslationContextModel(
                "62f3013ac2b04341eb24eef1",
                "app.account.login_required",
                1660092730769
            ),
            TranslationContextModel(
                "62f54003c2b04341eb24eef8",
                "app.credit.x_birr",
                1660239875551
            ),
            TranslationContextModel(
                "62f55c9bc2b04341eb24eef9",
                "app.credit.duration.daily",
                1660247195441
            ),
            TranslationContextModel(
                "62f55cb3c2b04341eb24eefa",
                "app.credit.duration.weekly",
                1660247219441
            ),
            TranslationContextModel(
                "62f55ccac2b04341eb24eefb",
                "app.credit.duration.monthly",
                1660247242772
            ),
            TranslationContextModel(
                "62f55cfbc2b04341eb24eefc",
                "app.credit.data_type.mb",
                1660247291734
            ),
            TranslationContextModel(
                "62f55d2cc2b04341eb24eefd",
                "app.credit.data_type.gb",
                1660247340839
            ),
            TranslationContextModel(
                "62f55d4bc2b04341eb24eefe",
                "app.credit.time_unit.minutes",
                1660247371459
            ),
            TranslationContextModel(
                "62f55f7fc2b04341eb24eeff",
                "app.credit.airtime.title",
                1660247935681
            ),
            TranslationContextModel(
                "62f55f91c2b04341eb24ef00",
                "app.credit.voice.title",
                1660247953191
            ),
            TranslationContextModel(
                "62f55f9bc2b04341eb24ef01",
                "app.credit.data.title",
                1660247963831
            ),
            TranslationContextModel(
                "62f5601dc2b04341eb24ef02",
                "app.birr.x",
                1660248093620
            ),
            TranslationContextModel(
                "62f561bcc2b04341eb24ef03",
                "app.credit.x_of_data_package",
                1660248508602
            ),
            TranslationContextModel(
                "62f56301c2b04341eb24ef04",
                "app.credit.x_of_voice_package",
                1660248833048
            ),
            TranslationContextModel(
                "62f567e4c2b04341eb24ef05",
                "app.credit.airtime.desc",
                1660250084503
            ),
            TranslationContextModel(
                "62f5680cc2b04341eb24ef06",
                "app.credit.voice.desc",
                1660250124905
            ),
            TranslationContextModel(
                "62f56823c2b04341eb24ef07",
                "app.credit.data.desc",
                1660250147671
            ),
            TranslationContextModel(
                "62f56854c2b04341eb24ef08",
                "app.credit.item.description",
                1660250196611
            ),
            TranslationContextModel(
                "62f57d06c2b04341eb24ef09",
                "app.notification.otp_from",
                1660255494594
            ),
            TranslationContextModel(
                "62f57da3c2b04341eb24ef0a",
                "app.notification.otp_copy",
                1660255651675
            ),
            TranslationContextModel(
                "62face2bc2b04341eb24ef0f",
                "app.call.dial_to_add",
                1660603947897
            ),
            TranslationContextModel(
                "62fadd99c2b04341eb24ef10",
                "app.notification.disabled",
                1660607897725
            ),
            TranslationContextModel(
                "62faddb2c2b04341eb24ef11",
                "app.go_to_setting",
                1660607922852
            ),
            TranslationContextModel(
                "62faddcec2b04341eb24ef12",
                "app.notification.default_dialer_needs_notification",
                1660607950170
            ),
            TranslationContextModel(
                "62fcbeeac2b04341eb24ef13",
                "app.tele.balance_to_low",
                1660731114336
            ),
            TranslationContextModel(
                "62fcbefac2b04341eb24ef14",
                "app.tele.buy_package_save_money",
                1660731130685
            ),
            TranslationContextModel(
                "62fcc568c2b04341eb24ef17",
                "app.tele.package_load_failed",
                1660732776067
            ),
            TranslationContextModel(
                "62fcca29c2b04341eb24ef18",
                "app.banking.manage_accounts",
                1660733993862
            ),
            TranslationContextModel(
                "62fcca62c2b04341eb24ef19",
                "app.stay_tuned",
                1660734050541
            ),
            TranslationContextModel(
                "62fccaaec2b04341eb24ef1a",
                "app.telebirr.manage_accounts",
                1660734126302
            ),
            TranslationContextModel(
                "6302039dd2b5ea5cf523d0ed",
                "app.notification.quick_setting_title",
                1661076381415
            ),
            TranslationContextModel(
                "630203c3d2b5ea5cf523d0ee",
                "app.battery_optimization.dialog.title",
                1661076419925
            ),
            TranslationContextModel(
                "6302048dd2b5ea5cf523d0ef",
                "app.battery_optimization.dialog.pitch",
                1661076621448
            ),
            TranslationContextModel(
                "63020577d2b5ea5cf523d0f0",
                "app.backup.call_log_description",
                1661076855428
            ),
            TranslationContextModel(
                "6302059cd2b5ea5cf523d0f1",
                "app.backup.sms_description",
                1661076892607
            ),
            TranslationContextModel(
                "630205bbd2b5ea5cf523d0f2",
                "app.backup.contact_description",
                1661076923553
            ),
            TranslationContextModel(
                "63027cbed2b5ea5cf523d0fa",
                "app.account.add",
                1661107390091
            ),
            TranslationContextModel(
                "63034d9ed2b5ea5cf523d103",
                "app.grant_permission",
                1661160862157
            ),
            TranslationContextModel(
                "63034dc9d2b5ea5cf523d104",
                "app.call.logs.permission_required",
                1661160905951
            ),
            TranslationContextModel(
                "63034dead2b5ea5cf523d105",
                "app.contact.permission_required",
                1661160938989
            ),
            TranslationContextModel(
                "63034e11d2b5ea5cf523d106",
                "app.sms.permission_required",
                1661160977194
            ),
            TranslationContextModel(
                "6303af88716139ee18b7c51c",
                "app.account.saving_failed",
                1661185928152
            ),
            TranslationContextModel(
                "6305c539382b32e1d363c34f",
                "app.tele.no_package_found",
                1661322553767
            ),
            TranslationContextModel(
                "6305c5f4382b32e1d363c350",
                "app.tele.package_come_back_later",
                1661322740736
            ),
            TranslationContextModel(
                "63061421382b32e1d363c353",
                "app.airtime.recharge_for",
                1661342753658
            ),
            TranslationContextModel(
                "630635c6382b32e1d363c35a",
                "app.airtime.for_myself",
                1661351366250
            ),
            TranslationContextModel(
                "63063635382b32e1d363c35b",
                "app.airtime.for_others",
                1661351477783
            ),
            TranslationContextModel(
                "63066811382b32e1d363c365",
                "app.account.gender.rather_not_say",
                1661364241864
            ),
            TranslationContextModel(
                "63067ac8382b32e1d363c366",
                "app.contact.share_as_file",
                1661369032017
            ),
            TranslationContextModel(
                "63067ad1382b32e1d363c367",
                "app.contact.share_as_text",
                1661369041546
            ),
            TranslationContextModel(
                "630dfbb4a77cc173195b6a30",
                "app.sms.sms_delivered",
                1661860788018
            ),
            TranslationContextModel(
                "631266c7a77cc173195b6b12",
                "app.tele.balance ",
                1662150343185
            ),
            TranslationContextModel(
                "6318a1100a4764057d44860b",
                "app.call.setting_user_preferred_sim",
                1662558480237
            ),
            TranslationContextModel(
                "6318a1700a4764057d44860c",
                "app.call.setting_user_preferred_sim_always_ask",
                1662558576745
            ),
            TranslationContextModel(
                "6318e699ed1a5e2dc92b4605",
                "app.call.preferred_sim_can_be_changed",
                1662576281667
            ),
            TranslationContextModel(
                "6318e724ed1a5e2dc92b4606",
                "app.always",
                1662576420938
            ),
            TranslationContextModel(
                "6318e748ed1a5e2dc92b4607",
                "app.just_once",
                1662576456457
            ),
            TranslationContextModel(
                "631e20999f5aff93df91e3f7",
                "app.call.missed_call",
                1662918809151
            ),
            TranslationContextModel(
                "631e218d9f5aff93df91e3f8",
                "app.sim.show_numbers",
                1662919053159
            ),
            TranslationContextModel(
                "631e21c69f5aff93df91e3f9",
                "app.call.missed_call_content",
                1662919110046
            ),
            TranslationContextModel(
                "63286eba69b95835ef068a31",
                "app.contact.emergency_contacts",
                1663594170496
            ),
            TranslationContextModel(
                "63286f2069b95835ef068a32",
                "app.contact.emergency.police",
                1663594269788
            ),
            TranslationContextModel(
                "63286fd469b95835ef068a33",
                "app.contact.emergency.fire_department",
                1663594422687
            ),
            TranslationContextModel(
                "63286ff269b95835ef068a34",
                "app.contact.emergency.airport",
                1663594468767
            ),
            TranslationContextModel(
                "633320c87a60a7b926a2ece5",
                "app.contact.emergency.taxi",
                1664295112401
            ),
            TranslationContextModel(
                "633320f67a60a7b926a2ece8",
                "app.contact.emergency.ambulance",
                1664295158213
            ),
            TranslationContextModel(
                "633329177a60a7b926a2edaf",
                "app.call.recording.setting_title",
                1664297239960
            ),
            TranslationContextModel(
                "633329b47a60a7b926a2edb2",
                "app.call.recording.no_auto_recording",
                1664297396284
            ),
            TranslationContextModel(
                "633329c27a60a7b926a2edb3",
                "app.call.recording.record_contacts",
                1664297410214
            ),
            TranslationContextModel(
                "633329d27a60a7b926a2edb4",
                "app.call.recording.record_non_contacts",
                1664297426583
            ),
            TranslationContextModel(
                "633329de7a60a7b926a2edb5",
                "app.call.recording.record_all",
                1664297438171
            ),
            TranslationContextModel(
                "6333f2757a60a7b926a32a93",
                "app.account.address",
                1664348789675
            ),
            TranslationContextModel(
                "6333f29f7a60a7b926a32a96",
                "app.account.enter_your_address",
                1664348831099
            ),
            TranslationContextModel(
                "633473ab7a60a7b926a38896",
                "app.call.logs",
                1664381867077
            ),
            TranslationContextModel(
                "6338b95f7a60a7b926a90962",
                "app.unknown",
                1664661855676
            ),
            TranslationContextModel(
                "633b44c6ccfade11cf1232ba",
                "app.tele.debt_not_requested",
                1664828614399
            ),
            TranslationContextModel(
                "633c874cccfade11cf14fa4f",
                "app.external.telegram.icon",
                1664911180579
            ),
            TranslationContextModel(
                "633c8a89ccfade11cf1507ef",
                "app.external.telegram",
                1664912009709
            ),
            TranslationContextModel(
                "633c8af2ccfade11cf1507f2",
                "app.external.meet.icon",
                1664912114818
            ),
            TranslationContextModel(
                "633c8b2accfade11cf151d7e",
                "app.external.meet",
                1664912170957
            ),
            TranslationContextModel(
                "633e931cf7cab12fc7d0115d",
                "app.external.signal.icon",
                1665045276527
            ),
            TranslationContextModel(
                "633e9327f7cab12fc7d0115e",
                "app.external.signal",
                1665045287710
            ),
            TranslationContextModel(
                "633e9437f7cab12fc7d012fe",
                "app.external.imo.icon",
                1665045559208
            ),
            TranslationContextModel(
                "633e9446f7cab12fc7d012ff",
                "app.external.imo",
                1665045574006
            ),
            TranslationContextModel(
                "6340a52d9f94d786c675b458",
                "app.service.airtime.title",
                1665180973004
            ),
            TranslationContextModel(
                "6340a6029f94d786c675b45d",
                "app.airtime.account_deactivated.title",
                1665181186716
            ),
            TranslationContextModel(
                "6340a72c9f94d786c675b46e",
                "app.airtime.account_deactivated.body",
                1665181484558
            ),
            TranslationContextModel(
                "6340a7b39f94d786c675b7e9",
                "app.airtime.loading_failed",
                1665181619366
            ),
            TranslationContextModel(
                id = "6341bf429f94d786c67917d4",
                key = "app.contact.emergency.police.number",
                updatedAtMillis = 1665253186709
            ),
            TranslationContextModel(
                id = "6341bf629f94d786c67917d5",
                key = "app.contact.emergency.fire_department.number",
                updatedAtMillis = 1665253218934
            ),
            TranslationContextModel(
                id = "6341bf7a9f94d786c6791e43",
                key = "app.contact.emergency.airport.number",
                updatedAtMillis = 1665253242325
            ),
            TranslationContextModel(
                id = "6341bf9e9f94d786c6791e44",
                key = "app.contact.emergency.taxi.number",
                updatedAtMillis = 1665253278283
            ),
            TranslationContextModel(
                id = "6341bfbd9f94d786c6791e50",
                key = "app.contact.emergency.ambulance.number",
                updatedAtMillis = 1665253309807
            ),
            TranslationContextModel(
                id = "6341c0089f94d786c6791e53",
                key = "app.contact.emergency.police.icon",
                updatedAtMillis = 1665253384529
            ),
            TranslationContextModel(
                id = "6341c0a19f94d786c6791e66",
                key = "app.contact.emergency.fire_department.icon",
                updatedAtMillis = 1665253537290
            ),
            TranslationContextModel(
                id = "6341c0f39f94d786c6791e78",
                key = "app.contact.emergency.airport.icon",
                updatedAtMillis = 1665253619421
            ),
            TranslationContextModel(
                id = "6341c22b9f94d786c6791e82",
                key = "app.contact.emergency.taxi.icon",
                updatedAtMillis = 1665253931316
            ),
            TranslationContextModel(
                id = "6341c2a39f94d786c6791e94",
                key = "app.contact.emergency.ambulance.icon",
                updatedAtMillis = 1665254051618
            ),
            TranslationContextModel(
                id = "6342f65a9f94d786c67c87bd",
                key = "app.tele.not_supported",
                updatedAtMillis = 1665332826768
            ),
            TranslationContextModel(
                id = "63454c959f94d786c6826f54",
                key = "app.ads.dialog.title",
                updatedAtMillis = 1665485973389
            ),
            TranslationContextModel(
                id = "63454ca99f94d786c6826f55",
                key = "app.ads.dialog.message",
                updatedAtMillis = 1665485993669
            ),
            TranslationContextModel(
                id = "634577909f94d786c682f8a4",
                key = "app.ads.balance.button_label",
                updatedAtMillis = 1665496976462
            ),
            TranslationContextModel(
                id = "634577e19f94d786c682f8b2",
                key = "app.ads.airtime.button_label",
                updatedAtMillis = 1665497057788
            ),
            TranslationContextModel(
                id = "6345a467fe8ba5d338ff901b",
                key = "app.ads.rewarded.title",
                updatedAtMillis = 1665508455677
            ),
            TranslationContextModel(
                id = "6345a475fe8ba5d338ff901d",
                key = "app.ads.rewarded.message",
                updatedAtMillis = 1665508469327
            ),
            TranslationContextModel(
                id = "6345a48afe8ba5d338ff901e",
                key = "app.ads.rewarded.show_balance",
                updatedAtMillis = 1665508490216
            ),
            TranslationContextModel(
                id = "6345b7a2fe8ba5d338ff905a",
                key = "app.ads.recharge.button_label",
                updatedAtMillis = 1665513378453
            ),
            TranslationContextModel(
                id = "6345c8ddfe8ba5d338ff9087",
                key = "app.ads.dialog.watch_ad_again",
                updatedAtMillis = 1665517789018
            ),
            TranslationContextModel(
                id = "634677b8fe8ba5d338ff90d5",
                key = "app.ads.dialog.watch_ad",
                updatedAtMillis = 1665562552326
            ),
            TranslationContextModel(
                id = "6352611f315e740b56b4d371",
                key = "app.date.minute_short",
                updatedAtMillis = 1666343199744
            ),
            TranslationContextModel(
                id = "635437d855006870fff40c80",
                key = "app.tele.enter_recharge_amount",
                updatedAtMillis = 1666463704118
            ),
            TranslationContextModel(
                id = "6354388655006870fff40ca3",
                key = "app.tele.enter_recharge_secret_pin",
                updatedAtMillis = 1666463878242
            ),
            TranslationContextModel(
                id = "6356a83c4d63adb0717f967f",
                key = "app.service.wallet",
                updatedAtMillis = 1666623548068
            ),
            TranslationContextModel(
                id = "6356e2714d63adb0717fa1e1",
                key = "app.sms.notification.title",
                updatedAtMillis = 1666638449806
            ),
            TranslationContextModel(
                id = "6356e2f04d63adb0717fa1e4",
                key = "app.sms.reply",
                updatedAtMillis = 1666638576526
            ),
            TranslationContextModel(
                id = "6356e6c34d63adb0717fa1e9",
                key = "app.sms.you",
                updatedAtMillis = 1666639555622
            ),
            TranslationContextModel(
                id = "6356e7284d63adb0717fa1ea",
                key = "app.sms.send_successful",
                updatedAtMillis = 1666639656561
            ),
            TranslationContextModel(
                id = "6356e7864d63adb0717fa1eb",
                key = "app.sms.send_failed",
                updatedAtMillis = 1666639750727
            ),
            TranslationContextModel(
                id = "635729c14d63adb0717fa20c",
                key = "app.sms.to",
                updatedAtMillis = 1666656705198
            ),
            TranslationContextModel(
                id = "635729e64d63adb0717fa20d",
                key = "app.sms.new_conversation",
                updatedAtMillis = 1666656742879
            ),
            TranslationContextModel(
                id = "635834d84d63adb0717fa3a5",
                key = "app.sms.sending_not_supported",
                updatedAtMillis = 1666725080258
            ),
            TranslationContextModel(
                id = "635850e34d63adb0717fa3b8",
                key = "app.sms.mass_text",
                updatedAtMillis = 1666732259353
            ),
            TranslationContextModel(
                id = "635903fb4d63adb0717fa41c",
                key = "app.sms.pin_to_top",
                updatedAtMillis = 1666778107816
            ),
            TranslationContextModel(
                id = "635904b64d63adb0717fa41f",
                key = "app.sms.unpin_from_top",
                updatedAtMillis = 1666778294629
            ),
            TranslationContextModel(
                id = "635904ed4d63adb0717fa420",
                key = "app.sms.select_conversations",
                updatedAtMillis = 1666778349478
            ),
            TranslationContextModel(
                id = "635905294d63adb0717fa421",
                key = "app.sms.selected",
                updatedAtMillis = 1666778409307
            ),
            TranslationContextModel(
                id = "63590de74d63adb0717fa429",
                key = "app.sms.not_default",
                updatedAtMillis = 1666780647721
            ),
            TranslationContextModel(
                id = "63590e534d63adb0717fa42a",
                key = "app.sms.set_default_pitch",
                updatedAtMillis = 1666780755902
            ),
            TranslationContextModel(
                id = "63590ed64d63adb0717fa42b",
                key = "app.sms.set_default",
                updatedAtMillis = 1666780886547
            ),
            TranslationContextModel(
                id = "635ae4ee4d63adb0717fa59c",
                key = "app.sms.flash.setting.title",
                updatedAtMillis = 1666901230410
            ),
            TranslationContextModel(
                id = "635f32fa4d63adb0717fa87a",
                key = "app.sms.mute",
                updatedAtMillis = 1667183354045
            ),
            TranslationContextModel(
                id = "635f33104d63adb0717fa87b",
                key = "app.sms.unmute",
                updatedAtMillis = 1667183376634
            ),
            TranslationContextModel(
                id = "635f33274d63adb0717fa87c",
                key = "app.sms.block",
                updatedAtMillis = 1667183399389
            ),
            TranslationContextModel(
                id = "635f33374d63adb0717fa87d",
                key = "app.sms.unblock",
                updatedAtMillis = 1667183415751
            ),
            TranslationContextModel(
                id = "63612009d843814f7b0aad93",
                key = "app.sms.default_required",
                updatedAtMillis = 1667309577756
            ),
            TranslationContextModel(
                id = "63612578d843814f7b0aada0",
                key = "app.sms.mark_as_read",
                updatedAtMillis = 1667310968241
            ),
            TranslationContextModel(
                id = "63614999d843814f7b0aadf1",
                key = "app.sms.delete_conversations",
                updatedAtMillis = 1667320217113
            ),
            TranslationContextModel(
                id = "636149b9d843814f7b0aadf2",
                key = "app.sms.delete_messages",
                updatedAtMillis = 1667320249080
            ),
            TranslationContextModel(
                id = "63619b3cd843814f7b0aae61",
                key = "app.sms.category.archived",
                updatedAtMillis = 1667341116688
            ),
            TranslationContextModel(
                id = "63623c51d843814f7b0aaf06",
                key = "app.sms.flash.title",
                updatedAtMillis = 1667382353847
            ),
            TranslationContextModel(
                id = "636bc89fd843814f7b0ab760",
                key = "app.sms.recipients",
                updatedAtMillis = 1668008095647
            ),
            TranslationContextModel(
                id = "6374e38c4dc77aba126e54f5",
                key = "app.sms.draft",
                updatedAtMillis = 1668604812453
            ),
            TranslationContextModel(
                id = "63764e694dc77aba126e561e",
                key = "app.sms.lock.setting.title",
                updatedAtMillis = 1668697705646
            ),
            TranslationContextModel(
                id = "63764ec24dc77aba126e561f",
                key = "app.sms.attachment.set_schedule",
                updatedAtMillis = 1668697794455
            ),
            TranslationContextModel(
                id = "637652de4dc77aba126e5624",
                key = "app.lock.sms_locked.title",
                updatedAtMillis = 1668698846602
            ),
            TranslationContextModel(
                id = "637652e84dc77aba126e5625",
                key = "app.lock.unlock",
                updatedAtMillis = 1668698856637
            ),
            TranslationContextModel(
                id = "63766c624dc77aba126e564a",
                key = "app.sms.translation.select_language",
                updatedAtMillis = 1668705378641
            ),
            TranslationContextModel(
                id = "63766de14dc77aba126e564e",
                key = "app.lock.not_setup",
                updatedAtMillis = 1668705761677
            ),
            TranslationContextModel(
                id = "63766fdd4dc77aba126e564f",
                key = "app.lock.create_passcode",
                updatedAtMillis = 1668706269541
            ),
            TranslationContextModel(
                id = "63766fef4dc77aba126e5650",
                key = "app.lock.4_digit_unlock",
                updatedAtMillis = 1668706287683
            ),
            TranslationContextModel(
                id = "6376702b4dc77aba126e5651",
                key = "app.lock.re_enter_passcode",
                updatedAtMillis = 1668706347382
            ),
            TranslationContextModel(
                id = "637670404dc77aba126e5652",
                key = "app.lock.forget_passcode",
                updatedAtMillis = 1668706368165
            ),
            TranslationContextModel(
                id = "6376b9734dc77aba126e5694",
                key = "app.sms.retry_sending",
                updatedAtMillis = 1668725107415
            ),
            TranslationContextModel(
                id = "637776c44dc77aba126e56ee",
                key = "app.lock.content_hidden",
                updatedAtMillis = 1668773572898
            ),
            TranslationContextModel(
                id = "6377c1494dc77aba126e5732",
                key = "app.lock.enter_passcode",
                updatedAtMillis = 1668792649048
            ),
            TranslationContextModel(
                id = "6377ea814dc77aba126e5754",
                key = "app.sms.attachment.gifs",
                updatedAtMillis = 1668803201812
            ),
            TranslationContextModel(
                id = "6377ea914dc77aba126e5755",
                key = "app.sms.attachment.stickers",
                updatedAtMillis = 1668803217472
            ),
            TranslationContextModel(
                id = "6377eaa64dc77aba126e5756",
                key = "app.sms.attachment.location",
                updatedAtMillis = 1668803238662
            ),
            TranslationContextModel(
                id = "6377eab74dc77aba126e5757",
                key = "app.sms.attachment.contacts",
                updatedAtMillis = 1668803255772
            ),
            TranslationContextModel(
                id = "6377eac74dc77aba126e5758",
                key = "app.sms.attachment.schedule",
                updatedAtMillis = 1668803271693
            ),
            TranslationContextModel(
                id = "6377ff574dc77aba126e575d",
                key = "app.sms.unlock_conversations",
                updatedAtMillis = 1668808535720
            ),
            TranslationContextModel(
                id = "6377ff704dc77aba126e575e",
                key = "app.sms.lock_conversations",
                updatedAtMillis = 1668808560227
            ),
            TranslationContextModel(
                id = "637b82304dc77aba126e595d",
                key = "app.lock.text",
                updatedAtMillis = 1669038640190
            ),
            TranslationContextModel(
                id = "637d1f2d4dc77aba126e5a53",
                key = "app.sms.lock.disclaimer.title",
                updatedAtMillis = 1669144365715
            ),
            TranslationContextModel(
                id = "637d1f824dc77aba126e5a54",
                key = "app.sms.lock.disclaimer.body",
                updatedAtMillis = 1669144450809
            ),
            TranslationContextModel(
                id = "637d20c94dc77aba126e5a55",
                key = "app.sms.lock.delete_from_device",
                updatedAtMillis = 1669144777063
            ),
            TranslationContextModel(
                id = "637d4f544dc77aba126e5a75",
                key = "app.lock.change_pin",
                updatedAtMillis = 1669156692398
            ),
            TranslationContextModel(
                id = "637d4fa94dc77aba126e5a76",
                key = "app.lock.pin_changed",
                updatedAtMillis = 1669156777145
            ),
            TranslationContextModel(
                id = "637e98054dc77aba126e5b37",
                key = "app.theme.accent_color",
                updatedAtMillis = 1669240837656
            ),
            TranslationContextModel(
                id = "637f55e84dc77aba126e5ba5",
                key = "app.lock.incorrect_pin",
                updatedAtMillis = 1669289448290
            ),
            TranslationContextModel(
                id = "637f5f114dc77aba126e5bab",
                key = "app.theme.dark_contrast",
                updatedAtMillis = 1669291793906
            ),
            TranslationContextModel(
                id = "637f5f694dc77aba126e5bac",
                key = "app.theme.light_contrast",
                updatedAtMillis = 1669291881546
            ),
            TranslationContextModel(
                id = "637f5ff04dc77aba126e5bad",
                key = "app.theme.reset_default",
                updatedAtMillis = 1669292016819
            ),
            TranslationContextModel(
                id = "637f660e4dc77aba126e5bb0",
                key = "app.sms.archive",
                updatedAtMillis = 1669293582529
            ),
            TranslationContextModel(
                id = "637f66194dc77aba126e5bb1",
                key = "app.sms.unarchive",
                updatedAtMillis = 1669293593282
            ),
            TranslationContextModel(
                id = "637fd0cb4dc77aba126e5c20",
                key = "app.sms.attachment.schedule_past_not_allowed",
                updatedAtMillis = 1669320907590
            ),
            TranslationContextModel(
                id = "6384e16045ae884b2a6d19c6",
                key = "app.account.birthday.too_young",
                updatedAtMillis = 1669652832390
            ),
            TranslationContextModel(
                id = "6384e17045ae884b2a6d19c7",
                key = "app.account.birthday.too_old",
                updatedAtMillis = 1669652848177
            ),
            TranslationContextModel(
                id = "63863b151febdbd02b484e24",
                key = "app.check_for_update",
                updatedAtMillis = 1669741333691
            ),
            TranslationContextModel(
                id = "639762f840f5434e4088dfbf",
                key = "app.invites.invite_a_friend",
                updatedAtMillis = 1670865656834
            ),
            TranslationContextModel(
                id = "6397632240f5434e4088dfc0",
                key = "app.invites.invite_reward",
                updatedAtMillis = 1670865698209
            ),
            TranslationContextModel(
                id = "6397635d40f5434e4088dfc1",
                key = "app.invites.under_your_name",
                updatedAtMillis = 1670865757493
            ),
            TranslationContextModel(
                id = "63a17ea240f5434e4088e1b9",
                key = "app.invites.account_not_found",
                updatedAtMillis = 1671528098210
            ),
            TranslationContextModel(
                id = "63a17ed840f5434e4088e1ba",
                key = "app.invites.network_failure",
                updatedAtMillis = 1671528152915
            ),
            TranslationContextModel(
                id = "63a17ef940f5434e4088e1bb",
                key = "app.invites.share_to_contacts",
                updatedAtMillis = 1671528185793
            ),
            TranslationContextModel(
                id = "63a17f1340f5434e4088e1bc",
                key = "app.invites.share_to_contacts.body",
                updatedAtMillis = 1671528211730
            ),
            TranslationContextModel(
                id = "63a17f4c40f5434e4088e1bd",
                key = "app.invites.share_to_contacts.action",
                updatedAtMillis = 1671528268833
            ),
            TranslationContextModel(
                id = "63a17f6440f5434e4088e1be",
                key = "app.invites.send_invites",
                updatedAtMillis = 1671528292695
            ),
            TranslationContextModel(
                id = "63a17f7b40f5434e4088e1bf",
                key = "app.invites.send_invites.body",
                updatedAtMillis = 1671528315328
            ),
            TranslationContextModel(
                id = "63a17fc340f5434e4088e1c0",
                key = "app.invites.cancel",
                updatedAtMillis = 1671528387518
            ),
            TranslationContextModel(
                id = "63a17fd540f5434e4088e1c1",
                key = "app.invite.installs",
                updatedAtMillis = 1671528405848
            ),
            TranslationContextModel(
                id = "63a17feb40f5434e4088e1c2",
                key = "app.invite.accounts",
                updatedAtMillis = 1671528427557
            ),
            TranslationContextModel(
                id = "63a17ffe40f5434e4088e1c3",
                key = "app.invite.reward",
                updatedAtMillis = 1671528446707
            ),
            TranslationContextModel(
                id = "63b54e5ad126ef2d89cc734e",
                key = "app.invite.invitee",
                updatedAtMillis = 1672826458510
            ),
            TranslationContextModel(
                id = "63b8a3ecd126ef2d89cc96f3",
                key = "onboarding.disclosure.subtitle",
                updatedAtMillis = 1673044972223
            ),
            TranslationContextModel(
                id = "63b8a422d126ef2d89cc96f4",
                key = "onboarding.disclosure.backup.description",
                updatedAtMillis = 1673045026271
            ),
            TranslationContextModel(
                id = "63b8a42ad126ef2d89cc96f5",
                key = "onboarding.disclosure.backup.label",
                updatedAtMillis = 1673045034471
            ),
            TranslationContextModel(
                id = "63b8a439d126ef2d89cc96f6",
                key = "onboarding.disclosure.title",
                updatedAtMillis = 1673045049544
            ),
            TranslationContextModel(
                id = "63b8a46dd126ef2d89cc96f7",
                key = "onboarding.disclosure.sim.label",
                updatedAtMillis = 1673045101343
            ),
            TranslationContextModel(
                id = "63b8a482d126ef2d89cc96f8",
                key = "onboarding.disclosure.sim.description",
                updatedAtMillis = 1673045122714
            ),
            TranslationContextModel(
                id = "63d243c763c37831e214bc4a",
                key = "app.wallet.pin",
                updatedAtMillis = 1674724295435
            ),
            TranslationContextModel(
                id = "63d243e463c37831e214bc51",
                key = "app.wallet.phone_number",
                updatedAtMillis = 1674724324612
            ),
            TranslationContextModel(
                id = "63d243f763c37831e214bc5e",
                key = "app.wallet.linking",
                updatedAtMillis = 1674724343664
            ),
            TranslationContextModel(
                id = "63d2441963c37831e214bc60",
                key = "app.wallet.enter_info",
                updatedAtMillis = 1674724377445
            ),
            TranslationContextModel(
                id = "63d2444363c37831e214bc62",
                key = "app.wallet.setup",
                updatedAtMillis = 1674724419854
            ),
            TranslationContextModel(
                id = "63d24c4663c37831e214bc86",
                key = "app.wallet.setting.lock.title",
                updatedAtMillis = 1674726470571
            ),
            TranslationContextModel(
                id = "63d24c5763c37831e214bc87",
                key = "app.wallet.setting.lock.subtitle",
                updatedAtMillis = 1674726487632
            ),
            TranslationContextModel(
                id = "63d24cba63c37831e214bc8b",
                key = "app.banking.setting.lock.title",
                updatedAtMillis = 1674726586393
            ),
            TranslationContextModel(
                id = "63d7b1996709819a6065eb1f",
                key = "app.banking.account_number",
                updatedAtMillis = 1675080089679
            ),
            TranslationContextModel(
                id = "63d7b1b36709819a6065eb20",
                key = "app.banking.linking",
                updatedAtMillis = 1675080115541
            ),
            TranslationContextModel(
                id = "63d7b1ee6709819a6065eb21",
                key = "app.banking.enter_your_info",
                updatedAtMillis = 1675080174821
            ),
            TranslationContextModel(
                id = "63d7b21f6709819a6065eb24",
                key = "app.banking.setup",
                updatedAtMillis = 1675080223326
            ),
            TranslationContextModel(
                id = "63d9685f6709819a6065f238",
                key = "app.contact.bank_account_number",
                updatedAtMillis = 1675192415984
            ),
            TranslationContextModel(
                id = "63d9687e6709819a6065f239",
                key = "app.contact.bank_account_name",
                updatedAtMillis = 1675192446303
            ),
            TranslationContextModel(
                id = "63d9689a6709819a6065f23a",
                key = "app.contact.add_bank_account",
                updatedAtMillis = 1675192474320
            ),
            TranslationContextModel(
                id = "63d968b26709819a6065f23b",
                key = "app.contact.add_wallet_account",
                updatedAtMillis = 1675192498625
            ),
            TranslationContextModel(
                id = "63daa6996709819a6065f715",
                key = "app.banking.send_money.select_bank",
                updatedAtMillis = 1675273881664
            ),
            TranslationContextModel(
                id = "63daa6ba6709819a6065f716",
                key = "app.banking.send_money.send_for",
                updatedAtMillis = 1675273914844
            ),
            TranslationContextModel(
                id = "63daa6d26709819a6065f717",
                key = "app.banking.send_money.enter_amount",
                updatedAtMillis = 1675273938385
            ),
            TranslationContextModel(
                id = "63daa6f36709819a6065f718",
                key = "app.banking.send_money.unknown_person",
                updatedAtMillis = 1675273971320
            ),
            TranslationContextModel(
                id = "63daa70e6709819a6065f719",
                key = "app.banking.send_money.using",
                updatedAtMillis = 1675273998113
            ),
            TranslationContextModel(
                id = "63daa7216709819a6065f71a",
                key = "app.banking.send_money.success",
                updatedAtMillis = 1675274017238
            ),
            TranslationContextModel(
                id = "63daa7356709819a6065f71b",
                key = "app.banking.send_money.success.body",
                updatedAtMillis = 1675274037165
            ),
            TranslationContextModel(
                id = "63daa7786709819a6065f71c",
                key = "app.banking.send_money.send_again",
                updatedAtMillis = 1675274104110
            ),
            TranslationContextModel(
                id = "63daa9996709819a6065f735",
                key = "app.banking.send_money.select_bank.body",
                updatedAtMillis = 1675274649207
            ),
            TranslationContextModel(
                id = "63db7ea86709819a6065f995",
                key = "app.banking.send_money.fetch_name",
                updatedAtMillis = 1675329192677
            ),
            TranslationContextModel(
                id = "63db7ebf6709819a6065f996",
                key = "app.banking.send_money.sending_to",
                updatedAtMillis = 1675329215204
            ),
            TranslationContextModel(
                id = "63db80546709819a6065f9a5",
                key = "app.banking.send_money.reason",
                updatedAtMillis = 1675329620711
            ),
            TranslationContextModel(
                id = "63db80c06709819a6065f9a6",
                key = "app.banking.send_money.enter_recipient_info",
                updatedAtMillis = 1675329728440
            ),
            TranslationContextModel(
                id = "63db94466709819a6065f9e7",
                key = "app.banking.bank",
                updatedAtMillis = 1675334726220
            ),
            TranslationContextModel(
                id = "63db94586709819a6065f9e8",
                key = "app.banking.select_bank",
                updatedAtMillis = 1675334744373
            ),
            TranslationContextModel(
                id = "63db97596709819a6065f9f8",
                key = "app.via",
                updatedAtMillis = 1675335513676
            ),
            TranslationContextModel(
                id = "63db97ed6709819a6065f9fa",
                key = "app.to",
                updatedAtMillis = 1675335661742
            ),
            TranslationContextModel(
                id = "63db98b56709819a6065f9fb",
                key = "app.content_hidden",
                updatedAtMillis = 1675335861541
            ),
            TranslationContextModel(
                id = "63db996d6709819a6065f9fc",
                key = "app.banking.home.recent_transactions",
                updatedAtMillis = 1675336045862
            ),
            TranslationContextModel(
                id = "63db99816709819a6065f9fd",
                key = "app.banking.home.no_transactions",
                updatedAtMillis = 1675336065777
            ),
            TranslationContextModel(
                id = "63db99a96709819a6065f9fe",
                key = "app.banking.home.received_from",
                updatedAtMillis = 1675336105270
            ),
            TranslationContextModel(
                id = "63db99bc6709819a6065f9ff",
                key = "app.banking.home.sent_to",
                updatedAtMillis = 1675336124658
            ),
            TranslationContextModel(
                id = "63db99d86709819a6065fa00",
                key = "app.banking.buy_airtime",
                updatedAtMillis = 1675336152159
            ),
            TranslationContextModel(
                id = "63db99ee6709819a6065fa01",
                key = "app.banking.airtime",
                updatedAtMillis = 1675336174582
            ),
            TranslationContextModel(
                id = "63db99ff6709819a6065fa02",
                key = "app.banking.withdraw",
                updatedAtMillis = 1675336191375
            ),
            TranslationContextModel(
                id = "63db9a7e6709819a6065fa03",
                key = "app.banking.pay_bill",
                updatedAtMillis = 1675336318557
            ),
            TranslationContextModel(
                id = "63db9a976709819a6065fa04",
                key = "app.banking.more",
                updatedAtMillis = 1675336343943
            ),
            TranslationContextModel(
                id = "63db9aac6709819a6065fa05",
                key = "app.banking.balance",
                updatedAtMillis = 1675336364281
            ),
            TranslationContextModel(
                id = "63db9abe6709819a6065fa06",
                key = "app.banking.checking",
                updatedAtMillis = 1675336382763
            ),
            TranslationContextModel(
                id = "63db9b096709819a6065fa12",
                key = "app.banking.no_account",
                updatedAtMillis = 1675336457945
            ),
            TranslationContextModel(
                id = "63db9b446709819a6065fa13",
                key = "app.banking.not_setup",
                updatedAtMillis = 1675336516840
            ),
            TranslationContextModel(
                id = "63db9b866709819a6065fa14",
                key = "app.banking.get_started",
                updatedAtMillis = 1675336582947
            ),
            TranslationContextModel(
                id = "63db9bd26709819a6065fa15",
                key = "app.banking.pin",
                updatedAtMillis = 1675336658846
            ),
            TranslationContextModel(
                id = "63db9c316709819a6065fa17",
                key = "app.banking.no_bank_found",
                updatedAtMillis = 1675336753766
            ),
            TranslationContextModel(
                id = "63db9e586709819a6065fa18",
                key = "app.banking.empty_category",
                updatedAtMillis = 1675337304087
            ),
            TranslationContextModel(
                id = "63db9fc66709819a6065fa19",
                key = "app.banking.deposit.action",
                updatedAtMillis = 1675337670099
            ),
            TranslationContextModel(
                id = "63dba0c66709819a6065fa1b",
                key = "app.banking.airtime.for_self",
                updatedAtMillis = 1675337926263
            ),
            TranslationContextModel(
                id = "63dba0d76709819a6065fa1c",
                key = "app.banking.airtime.for_others",
                updatedAtMillis = 1675337943452
            ),
            TranslationContextModel(
                id = "63dba0e76709819a6065fa1d",
                key = "app.banking.airtime.yourself",
                updatedAtMillis = 1675337959241
            ),
            TranslationContextModel(
                id = "63dba1c66709819a6065fa1e",
                key = "app.banking.airtime.receiver_operator",
                updatedAtMillis = 1675338182980
            ),
            TranslationContextModel(
                id = "63dba1de6709819a6065fa1f",
                key = "app.banking.airtime.not_supported",
                updatedAtMillis = 1675338206578
            ),
            TranslationContextModel(
                id = "63dba2b06709819a6065fa20",
                key = "app.banking.airtime.success",
                updatedAtMillis = 1675338416355
            ),
            TranslationContextModel(
                id = "63dba2c26709819a6065fa21",
                key = "app.banking.airtime.success.body",
                updatedAtMillis = 1675338434644
            ),
            TranslationContextModel(
                id = "63dbc7566709819a6065fa8d",
                key = "app.banking.preferred_bank_can_be_changed",
                updatedAtMillis = 1675347798657
            ),
            TranslationContextModel(
                id = "63df7dbc2cbbf874631ac8c9",
                key = "app.common.error_occurred",
                updatedAtMillis = 1675591100460
            ),
            TranslationContextModel(
                id = "63e14cdd2cbbf874631aceee",
                key = "app.common.error.failure",
                updatedAtMillis = 1675709661082
            ),
            TranslationContextModel(
                id = "63e14d962cbbf874631aceef",
                key = "app.setting.arrange_drag_and_drop",
                updatedAtMillis = 1675709846999
            ),
            TranslationContextModel(
                id = "63e14db02cbbf874631acef0",
                key = "app.setting.arrange_services",
                updatedAtMillis = 1675709872728
            ),
            TranslationContextModel(
                id = "63e14dd62cbbf874631acef1",
                key = "app.banking.setting.overlay.title",
                updatedAtMillis = 1675709910453
            ),
            TranslationContextModel(
                id = "63e14e142cbbf874631acef2",
                key = "app.setting.arrange_drag_and_drop_gray_disabled",
                updatedAtMillis = 1675709972948
            ),
            TranslationContextModel(
                id = "63e14ee32cbbf874631acef6",
                key = "app.airtime.enter_amount",
                updatedAtMillis = 1675710179424
            ),
            TranslationContextModel(
                id = "63e221bf2cbbf874631ad10e",
                key = "app.banking.unlink",
                updatedAtMillis = 1675764159293
            ),
            TranslationContextModel(
                id = "63e221d72cbbf874631ad10f",
                key = "app.banking.confirm_unlink.title",
                updatedAtMillis = 1675764183558
            ),
            TranslationContextModel(
                id = "63e221fc2cbbf874631ad110",
                key = "app.banking.confirm_unlink.body",
                updatedAtMillis = 1675764220933
            ),
            TranslationContextModel(
                id = "63e27cc32cbbf874631ad317",
                key = "app.banking.disabled_sim",
                updatedAtMillis = 1675787459463
            ),
            TranslationContextModel(
                id = "63e3f9c39b53e7f0eb82bd10",
                key = "app.banking.accessibility.checking_registration",
                updatedAtMillis = 1675884995234
            ),
            TranslationContextModel(
                id = "63e3f9e09b53e7f0eb82bd11",
                key = "app.banking.accessibility.checking_registration.desc",
                updatedAtMillis = 1675885024288
            ),
            TranslationContextModel(
                id = "63e3fa8b9b53e7f0eb82bd12",
                key = "app.banking.accessibility.checking_registration.body",
                updatedAtMillis = 1675885195903
            ),
            TranslationContextModel(
                id = "63e3fae59b53e7f0eb82bd14",
                key = "app.banking.accessibility.checking_balance",
                updatedAtMillis = 1675885285836
            ),
            TranslationContextModel(
                id = "63e3faf99b53e7f0eb82bd15",
                key = "app.banking.accessibility.checking_balance.desc",
                updatedAtMillis = 1675885305846
            ),
            TranslationContextModel(
                id = "63e3fb149b53e7f0eb82bd16",
                key = "app.banking.accessibility.checking_balance.body",
                updatedAtMillis = 1675885332668
            ),
            TranslationContextModel(
                id = "63e3fb369b53e7f0eb82bd23",
                key = "app.banking.accessibility.fetching_owner",
                updatedAtMillis = 1675885366469
            ),
            TranslationContextModel(
                id = "63e3fb549b53e7f0eb82bd24",
                key = "app.banking.accessibility.fetching_owner.desc",
                updatedAtMillis = 1675885396569
            ),
            TranslationContextModel(
                id = "63e3fb759b53e7f0eb82bd25",
                key = "app.banking.accessibility.fetching_owner.body",
                updatedAtMillis = 1675885429567
            ),
            TranslationContextModel(
                id = "63e3fbbf9b53e7f0eb82bd26",
                key = "app.banking.accessibility.sending_money",
                updatedAtMillis = 1675885503267
            ),
            TranslationContextModel(
                id = "63e3fbfa9b53e7f0eb82bd27",
                key = "app.banking.accessibility.sending_money.desc",
                updatedAtMillis = 1675885562607
            ),
            TranslationContextModel(
                id = "63e3fc4e9b53e7f0eb82bd28",
                key = "app.banking.accessibility.sending_money.body",
                updatedAtMillis = 1675885646909
            ),
            TranslationContextModel(
                id = "63e3fc969b53e7f0eb82bd29",
                key = "app.banking.accessibility.running_action",
                updatedAtMillis = 1675885718329
            ),
            TranslationContextModel(
                id = "63e3fca89b53e7f0eb82bd2a",
                key = "app.banking.accessibility.running_action.desc",
                updatedAtMillis = 1675885736176
            ),
            TranslationContextModel(
                id = "63e3fcaf9b53e7f0eb82bd2b",
                key = "app.banking.accessibility.running_action.body",
                updatedAtMillis = 1675885743619
            ),
            TranslationContextModel(
                id = "63e3fd309b53e7f0eb82bd2c",
                key = "app.banking.accessibility.buy_airtime",
                updatedAtMillis = 1675885872518
            ),
            TranslationContextModel(
                id = "63e3fd369b53e7f0eb82bd2d",
                key = "app.banking.accessibility.buy_airtime.desc",
                updatedAtMillis = 1675885878279
            ),
            TranslationContextModel(
                id = "63e3fd3d9b53e7f0eb82bd2e",
                key = "app.banking.accessibility.buy_airtime.body",
                updatedAtMillis = 1675885885956
            ),
            TranslationContextModel(
                id = "63e7afc89b53e7f0eb82c833",
                key = "app.notification.open_on_dialer_pad_title",
                updatedAtMillis = 1676128200356
            ),
            TranslationContextModel(
                id = "63ebd45a3da3b0f1463e257b",
                key = "app.tele.recharge_from_bank",
                updatedAtMillis = 1676399706528
            ),
            TranslationContextModel(
                id = "63ebd4833da3b0f1463e257d",
                key = "app.tele.recharge_from_wallet",
                updatedAtMillis = 1676399747719
            ),
            TranslationContextModel(
                id = "63ec857102f4a9c86951e6c7",
                key = "app.wallet.select_wallet",
                updatedAtMillis = 1676445041286
            ),
            TranslationContextModel(
                id = "63ec859c02f4a9c86951e6d5",
                key = "app.tele.send_from_bank",
                updatedAtMillis = 1676445084495
            ),
            TranslationContextModel(
                id = "63ec85a502f4a9c86951e6d6",
                key = "app.tele.send_from_wallet",
                updatedAtMillis = 1676445093496
            ),
            TranslationContextModel(
                id = "63ec86f002f4a9c86951e6da",
                key = "app.wallet.confirm_unlink.title",
                updatedAtMillis = 1676445424708
            ),
            TranslationContextModel(
                id = "63ec876f02f4a9c86951e6eb",
                key = "app.wallet.confirm_unlink.body",
                updatedAtMillis = 1676445551254
            ),
            TranslationContextModel(
                id = "63ec884002f4a9c86951e6ec",
                key = "app.wallet.not_setup",
                updatedAtMillis = 1676445760414
            ),
            TranslationContextModel(
                id = "63ec919702f4a9c86951e710",
                key = "app.wallet.home.recent_transactions",
                updatedAtMillis = 1676448151688
            ),
            TranslationContextModel(
                id = "63ec92ef02f4a9c86951e711",
                key = "app.wallet.home.no_transactions",
                updatedAtMillis = 1676448495658
            ),
            TranslationContextModel(
                id = "63ecd8a1eb6916ace8543a5f",
                key = "app.wallet.accessibility.checking_balance",
                updatedAtMillis = 1676466337904
            ),
            TranslationContextModel(
                id = "63ecd8bdeb6916ace8543a60",
                key = "app.wallet.accessibility.checking_balance.desc",
                updatedAtMillis = 1676466365944
            ),
            TranslationContextModel(
                id = "63ecd910eb6916ace8543a61",
                key = "app.wallet.accessibility.checking_registration",
                updatedAtMillis = 1676466448104
            ),
            TranslationContextModel(
                id = "63ecd91aeb6916ace8543a62",
                key = "app.wallet.accessibility.checking_registration.desc",
                updatedAtMillis = 1676466458600
            ),
            TranslationContextModel(
                id = "63ecd926eb6916ace8543a63",
                key = "app.wallet.accessibility.checking_registration.body",
                updatedAtMillis = 1676466470183
            ),
            TranslationContextModel(
                id = "63ecd9aaeb6916ace8543a65",
                key = "app.wallet.withdraw",
                updatedAtMillis = 1676466602764
            ),
            TranslationContextModel(
                id = "63ecd9b8eb6916ace8543a66",
                key = "app.wallet.airtime",
                updatedAtMillis = 1676466616067
            ),
            TranslationContextModel(
                id = "63ecda70eb6916ace8543a67",
                key = "app.wallet.accessibility.sending_money",
                updatedAtMillis = 1676466800259
            ),
            TranslationContextModel(
                id = "63ecda82eb6916ace8543a68",
                key = "app.wallet.accessibility.sending_money.desc",
                updatedAtMillis = 1676466818229
            ),
            TranslationContextModel(
                id = "63ecdadeeb6916ace8543a75",
                key = "app.wallet.accessibility.buy_airtime",
                updatedAtMillis = 1676466910899
            ),
            TranslationContextModel(
                id = "63ecdaeceb6916ace8543a84",
                key = "app.wallet.accessibility.buy_airtime.desc",
                updatedAtMillis = 1676466924106
            ),
            TranslationContextModel(
                id = "63ecdef0eb6916ace8543a87",
                key = "app.wallet.accessibility.running_action",
                updatedAtMillis = 1676467952402
            ),
            TranslationContextModel(
                id = "63ecdf07eb6916ace8543a88",
                key = "app.wallet.accessibility.running_action.desc",
                updatedAtMillis = 1676467975961
            ),
            TranslationContextModel(
                id = "63efc095eb6916ace85440dc",
                key = "app.wallet.home.sent_to",
                updatedAtMillis = 1676656789583
            ),
            TranslationContextModel(
                id = "63efc17ceb6916ace85440dd",
                key = "app.wallet.unlink",
                updatedAtMillis = 1676657020346
            ),
            TranslationContextModel(
                id = "63f12e65eb6916ace854438f",
                key = "app.wallet.setting.overlay.title",
                updatedAtMillis = 1676750437592
            ),
            TranslationContextModel(
                id = "63f3a2b0eb6916ace8544780",
                key = "app.sms.flash.not_set",
                updatedAtMillis = 1676911280730
            ),
            TranslationContextModel(
                id = "63f3a2cbeb6916ace8544781",
                key = "app.sms.flash.hide",
                updatedAtMillis = 1676911307118
            ),
            TranslationContextModel(
                id = "63f3a2ddeb6916ace8544782",
                key = "app.sms.flash.as_sms",
                updatedAtMillis = 1676911325071
            ),
            TranslationContextModel(
                id = "63f3a2f1eb6916ace8544783",
                key = "app.sms.flash.as_popup_dialog",
                updatedAtMillis = 1676911345655
            ),
            TranslationContextModel(
                id = "63f3a30feb6916ace8544784",
                key = "app.sms.flash.both",
                updatedAtMillis = 1676911375019
            ),
            TranslationContextModel(
                id = "63f4c681eb6916ace8544969",
                key = "app.banking.change_pin",
                updatedAtMillis = 1676985985812
            ),
            TranslationContextModel(
                id = "63f4c69aeb6916ace854496a",
                key = "app.banking.change_pin.current_pin",
                updatedAtMillis = 1676986010784
            ),
            TranslationContextModel(
                id = "63f4c6b3eb6916ace854496b",
                key = "app.banking.change_pin.new_pin",
                updatedAtMillis = 1676986035360
            ),
            TranslationContextModel(
                id = "63f4c6c9eb6916ace854496c",
                key = "app.banking.change_pin.title",
                updatedAtMillis = 1676986057579
            ),
            TranslationContextModel(
                id = "63f4c6e3eb6916ace854496d",
                key = "app.banking.change_pin.body",
                updatedAtMillis = 1676986083893
            ),
            TranslationContextModel(
                id = "63f4c707eb6916ace854496f",
                key = "app.banking.change_pin.ephone_only",
                updatedAtMillis = 1676986119320
            ),
            TranslationContextModel(
                id = "63f79c61eb6916ace8544e3f",
                key = "app.bank.no_bank_action",
                updatedAtMillis = 1677171809990
            ),
            TranslationContextModel(
                id = "63f7a91eeb6916ace8544e66",
                key = "app.common.error.account_number_not_valid",
                updatedAtMillis = 1677175070266
            ),
            TranslationContextModel(
                id = "63f7a942eb6916ace8544e67",
                key = "app.common.error.amount_not_valid",
                updatedAtMillis = 1677175106585
            ),
            TranslationContextModel(
                id = "63f7a990eb6916ace8544e68",
                key = "app.common.error.no_send_money_config",
                updatedAtMillis = 1677175184829
            ),
            TranslationContextModel(
                id = "63f7a9bdeb6916ace8544e69",
                key = "app.common.error.reason_not_valid",
                updatedAtMillis = 1677175229550
            ),
            TranslationContextModel(
                id = "63f7a9f2eb6916ace8544e6a",
                key = "app.common.error.reason_is_required",
                updatedAtMillis = 1677175282865
            ),
            TranslationContextModel(
                id = "63f7aa32eb6916ace8544e6b",
                key = "app.common.error.operation_not_valid",
                updatedAtMillis = 1677175346646
            ),
            TranslationContextModel(
                id = "63f7aaa2eb6916ace8544e6c",
                key = "app.common.error.ambiguous_internal_error",
                updatedAtMillis = 1677175458990
            ),
            TranslationContextModel(
                id = "63f7aabaeb6916ace8544e6d",
                key = "app.common.error.daily_limit_reached",
                updatedAtMillis = 1677175482553
            ),
            TranslationContextModel(
                id = "63f7ab57eb6916ace8544e6e",
                key = "app.common.error.cancelled",
                updatedAtMillis = 1677175639926
            ),
            TranslationContextModel(
                id = "63f7ab6deb6916ace8544e6f",
                key = "app.common.error.new_pin_invalid",
                updatedAtMillis = 1677175661207
            ),
            TranslationContextModel(
                id = "63f7ab9ceb6916ace8544e73",
                key = "app.common.error.no_matching_account",
                updatedAtMillis = 1677175708828
            ),
            TranslationContextModel(
                id = "63f7abbfeb6916ace8544e74",
                key = "app.common.error.current_pin_incorrect",
                updatedAtMillis = 1677175743326
            ),
            TranslationContextModel(
                id = "63f7ac29eb6916ace8544e75",
                key = "app.common.error.invalid_phonenumber",
                updatedAtMillis = 1677175849834
            ),
            TranslationContextModel(
                id = "63f7ac32eb6916ace8544e76",
                key = "app.common.error.invalid_pin",
                updatedAtMillis = 1677175858729
            ),
            TranslationContextModel(
                id = "63f7ac95eb6916ace8544e77",
                key = "app.common.error.no_account_number",
                updatedAtMillis = 1677175957945
            ),
            TranslationContextModel(
                id = "63f7ad4beb6916ace8544e78",
                key = "app.common.error.no_active_account",
                updatedAtMillis = 1677176139518
            ),
            TranslationContextModel(
                id = "63f7ad5eeb6916ace8544e79",
                key = "app.common.error.no_active_child_account",
                updatedAtMillis = 1677176158764
            ),
            TranslationContextModel(
                id = "63f7ad73eb6916ace8544e7a",
                key = "app.common.error.no_active_sim",
                updatedAtMillis = 1677176179477
            ),
            TranslationContextModel(
                id = "63f7b118eb6916ace8544e7c",
                key = "app.common.error.no_active_configuration",
                updatedAtMillis = 1677177112555
            ),
            TranslationContextModel(
                id = "63f8c15deb6916ace8545019",
                key = "app.telecom.error.in_airplane_mode",
                updatedAtMillis = 1677246813539
            ),
            TranslationContextModel(
                id = "63f8c182eb6916ace854501a",
                key = "app.telecom.error.unrecognized_network_operator",
                updatedAtMillis = 1677246850493
            ),
            TranslationContextModel(
                id = "63f8c19deb6916ace854501b",
                key = "app.telecom.error.permission_denied",
                updatedAtMillis = 1677246877177
            ),
            TranslationContextModel(
                id = "63f8c1cdeb6916ace854501c",
                key = "app.telecom.error.sim_disabled",
                updatedAtMillis = 1677246925363
            ),
            TranslationContextModel(
                id = "63f8c1efeb6916ace854501d",
                key = "app.telecom.error.operator_not_supported",
                updatedAtMillis = 1677246959548
            ),
            TranslationContextModel(
                id = "63f92e6aeb6916ace854513c",
                key = "app.banking.show_ussd_log",
                updatedAtMillis = 1677274730087
            ),
            TranslationContextModel(
                id = "63f92e87eb6916ace854513d",
                key = "app.banking.hide_ussd_log",
                updatedAtMillis = 1677274759287
            ),
            TranslationContextModel(
                id = "63f93023eb6916ace8545141",
                key = "app.ussd.failure.cancelled",
                updatedAtMillis = 1677275171609
            ),
            TranslationContextModel(
                id = "63f93061eb6916ace8545142",
                key = "app.common.error.unknown_graph",
                updatedAtMillis = 1677275233973
            ),
            TranslationContextModel(
                id = "63f930f3eb6916ace8545143",
                key = "app.common.error.internal_error",
                updatedAtMillis = 1677275379368
            ),
            TranslationContextModel(
                id = "63f93185eb6916ace8545144",
                key = "app.ussd.failure.unknown",
                updatedAtMillis = 1677275525367
            ),
            TranslationContextModel(
                id = "63f93197eb6916ace8545145",
                key = "app.ussd.failure.timeout",
                updatedAtMillis = 1677275543207
            ),
            TranslationContextModel(
                id = "63f931e9eb6916ace8545146",
                key = "app.ussd.failure.call_permission_denied",
                updatedAtMillis = 1677275625648
            ),
            TranslationContextModel(
                id = "63f93216eb6916ace8545148",
                key = "app.ussd.failure.no_active_screen",
                updatedAtMillis = 1677275670746
            ),
            TranslationContextModel(
                id = "63f93256eb6916ace8545149",
                key = "app.ussd.failure.connection_failure",
                updatedAtMillis = 1677275734568
            ),
            TranslationContextModel(
                id = "63f93280eb6916ace854514a",
                key = "app.ussd.failure.no_path",
                updatedAtMillis = 1677275776268
            ),
            TranslationContextModel(
                id = "63f932caeb6916ace854514b",
                key = "app.ussd.failure.multiple_path",
                updatedAtMillis = 1677275850368
            ),
            TranslationContextModel(
                id = "63f932e5eb6916ace854514c",
                key = "app.ussd.failure.unknown_response",
                updatedAtMillis = 1677275877016
            ),
            TranslationContextModel(
                id = "63f9330deb6916ace854514d",
                key = "app.ussd.failure.dismissed",
                updatedAtMillis = 1677275917247
            ),
            TranslationContextModel(
                id = "63f93342eb6916ace854514e",
                key = "app.ussd.failure.unsupported_constraint",
                updatedAtMillis = 1677275970715
            ),
            TranslationContextModel(
                id = "63fb3bb2eb6916ace85454a8",
                key = "app.wallet.checking",
                updatedAtMillis = 1677409202842
            ),
            TranslationContextModel(
                id = "63fb3cb2eb6916ace85454a9",
                key = "app.wallet.change_pin",
                updatedAtMillis = 1677409458438
            ),
            TranslationContextModel(
                id = "63fb9885eb6916ace8545579",
                key = "app.call.permission_required",
                updatedAtMillis = 1677432965127
            ),
            TranslationContextModel(
                id = "63fd4afdeb6916ace854584e",
                key = "app.banking.accessibility.setting_up",
                updatedAtMillis = 1677544189289
            ),
            TranslationContextModel(
                id = "63fd4b1feb6916ace854584f",
                key = "app.banking.accessibility.setting_up.desc",
                updatedAtMillis = 1677544223789
            ),
            TranslationContextModel(
                id = "63fe3a66eb6916ace85459ec",
                key = "app.banking.add_to_contact",
                updatedAtMillis = 1677605478267
            ),
            TranslationContextModel(
                id = "6401b92deb6916ace8545e55",
                key = "app.banking.send_money.send_money",
                updatedAtMillis = 1677834541857
            ),
            TranslationContextModel(
                id = "6405e7f9eb6916ace854633b",
                key = "app.wallet.buy_airtime",
                updatedAtMillis = 1678108665303
            ),
            TranslationContextModel(
                id = "6405e818eb6916ace854633c",
                key = "app.wallet.deposit.action",
                updatedAtMillis = 1678108696287
            ),
            TranslationContextModel(
                id = "6405e830eb6916ace854633d",
                key = "app.wallet.pay_bill",
                updatedAtMillis = 1678108720898
            ),
            TranslationContextModel(
                id = "6405e83feb6916ace854633e",
                key = "app.wallet.more",
                updatedAtMillis = 1678108735655
            ),
            TranslationContextModel(
                id = "6409980eeb6916ace8546776",
                key = "app.wallet.no_account",
                updatedAtMillis = 1678350350747
            ),
            TranslationContextModel(
                id = "640c9768a504f1015999ba78",
                key = "app.wallet.no_wallet_found",
                updatedAtMillis = 1678546792291
            ),
            TranslationContextModel(
                id = "640dfcc461144dd78585b647",
                key = "app.agree_and_continue",
                updatedAtMillis = 1678638276849
            ),
            TranslationContextModel(
                id = "640dfd1461144dd78585b648",
                key = "app.accessibility.title",
                updatedAtMillis = 1678638356166
            ),
            TranslationContextModel(
                id = "640e017461144dd78585b710",
                key = "app.onboarding.auto_login.title",
                updatedAtMillis = 1678639476439
            ),
            TranslationContextModel(
                id = "640e01e061144dd78585b736",
                key = "app.onboarding.auto_login.body",
                updatedAtMillis = 1678639584496
            ),
            TranslationContextModel(
                id = "640e3bb561144dd78585bc8c",
                key = "app.package.accessibility_rationale",
                updatedAtMillis = 1678654389209
            ),
            TranslationContextModel(
                id = "6410411361144dd78585d8cb",
                key = "app.ussd.failure.connection_faiure",
                updatedAtMillis = 1678786835541
            ),
            TranslationContextModel(
                id = "64145a85fa3f1e3a1eb502eb",
                key = "app.bank.selector.icon_indicator",
                updatedAtMillis = 1679055493330
            ),
            TranslationContextModel(
                id = "64145aa0fa3f1e3a1eb502ec",
                key = "app.wallet.selector.icon_indicator",
                updatedAtMillis = 1679055520584
            ),
            TranslationContextModel(
                id = "6414ed87fa3f1e3a1eb50cb1",
                key = "app.drag_and_drop.tutorial.text",
                updatedAtMillis = 1679093127566
            ),
            TranslationContextModel(
                id = "6416cfd2fa3f1e3a1eb51e4d",
                key = "app.airtime.transfer",
                updatedAtMillis = 1679216594037
            ),
            TranslationContextModel(
                id = "6416cfedfa3f1e3a1eb51e4e",
                key = "app.wallet.send_money.send_money",
                updatedAtMillis = 1679216621326
            ),
            TranslationContextModel(
                id = "64198800897891f627ba010d",
                key = "app.wallet.registration",
                updatedAtMillis = 1679394816894
            ),
            TranslationContextModel(
                id = "641b4602d26dfb467f2c2b01",
                key = "app.tele.buy_package.success.body",
                updatedAtMillis = 1679508994987
            ),
            TranslationContextModel(
                id = "641f5bfcd26dfb467f2c5581",
                key = "app.banking.balance_last_updated",
                updatedAtMillis = 1679776764241
            ),
            TranslationContextModel(
                id = "64202cebd26dfb467f2c5c70",
                key = "app.date.hour_short",
                updatedAtMillis = 1679830251555
            ),
            TranslationContextModel(
                id = "6421b10c44428940aa77202e",
                key = "app.wallet.accessibility.register",
                updatedAtMillis = 1679929612164
            ),
            TranslationContextModel(
                id = "6422d49be56ead49e502dad7",
                key = "app.tele.recommended_packages.empty",
                updatedAtMillis = 1680004251462
            ),
            TranslationContextModel(
                id = "6425e181996ce587c943b714",
                key = "app.wallet.accessibility.register.desc",
                updatedAtMillis = 1680204161688
            ),
            TranslationContextModel(
                id = "6425e253996ce587c943b715",
                key = "app.wallet.activation",
                updatedAtMillis = 1680204371561
            ),
            TranslationContextModel(
                id = "6425e26f996ce587c943b716",
                key = "app.wallet.enter_activation_info",
                updatedAtMillis = 1680204399568
            ),
            TranslationContextModel(
                id = "6425e32b996ce587c943b71c",
                key = "app.wallet.accessibility.activate",
                updatedAtMillis = 1680204587824
            ),
            TranslationContextModel(
                id = "6425e33a996ce587c943b71d",
                key = "app.wallet.accessibility.activate.desc",
                updatedAtMillis = 1680204602737
            ),
            TranslationContextModel(
                id = "6425f6ff996ce587c943b865",
                key = "app.wallet.airtime.for_self",
                updatedAtMillis = 1680209663248
            ),
            TranslationContextModel(
                id = "6425f70d996ce587c943b866",
                key = "app.wallet.airtime.for_others",
                updatedAtMillis = 1680209677816
            ),
            TranslationContextModel(
                id = "6425f747996ce587c943b867",
                key = "app.wallet.send_money.select_wallet",
                updatedAtMillis = 1680209735682
            ),
            TranslationContextModel(
                id = "6425f75f996ce587c943b868",
                key = "app.wallet.send_money.select_wallet_body",
                updatedAtMillis = 1680209759864
            ),
            TranslationContextModel(
                id = "6428a602996ce587c9440314",
                key = "app.banking.tos",
                updatedAtMillis = 1680385538464
            ),
            TranslationContextModel(
                id = "6428a765996ce587c944070a",
                key = "app.wallet.tos",
                updatedAtMillis = 1680385893824
            ),
            TranslationContextModel(
                id = "6428bbae996ce587c9442733",
                key = "app.drag_and_drop.tutorial.title",
                updatedAtMillis = 1680391086883
            ),
            TranslationContextModel(
                id = "64303af2996ce587c9564d06",
                key = "app.date.day_short",
                updatedAtMillis = 1680882418555
            ),
            TranslationContextModel(
                id = "643159de431cd0baf45ae04e",
                key = "app.bank.notification.title",
                updatedAtMillis = 1680955870880
            ),
            TranslationContextModel(
                id = "64315a19431cd0baf45ae08e",
                key = "app.bank.notification.deposit.content",
                updatedAtMillis = 1680955929488
            ),
            TranslationContextModel(
                id = "64315ae1431cd0baf45aed8a",
                key = "app.bank.notification.withdraw.content",
                updatedAtMillis = 1680956129060
            ),
            TranslationContextModel(
                id = "6441dccbf7e264c553bf6fae",
                key = "app.call.blocked_numbers",
                updatedAtMillis = 1682037963632
            ),
            TranslationContextModel(
                id = "6441dd00f7e264c553bf6fbe",
                key = "app.call.block_number.dialog.text",
                updatedAtMillis = 1682038016593
            ),
            TranslationContextModel(
                id = "6441dd29f7e264c553bf6fc0",
                key = "app.call.unblock_number.dialog.text",
                updatedAtMillis = 1682038057098
            ),
            TranslationContextModel(
            id = "645964ba2c6f30a7f16b7f60",
            key = "app.ussd.failure.unknown_result",
            updatedAtMillis = 1683580090899
            ),
            TranslationContextModel(
                id = "645ae4ae2c6f30a7f16b9eee",
                key = "app.wallet.send_money.enter_amount",
                updatedAtMillis = 1683678382746
            ),
            TranslationContextModel(
                id = "645ae9f62c6f30a7f16b9f3f",
                key = "app.wallet.airtime.not_supported",
                updatedAtMillis = 1683679734651
            ),
            TranslationContextModel(
                id = "645af3f82c6f30a7f16b9fa0",
                key = "app.wallet.send_money.select_wallet.body",
                updatedAtMillis = 1683682296210
            ),
            TranslationContextModel(
                id = "645af6c02c6f30a7f16b9fba",
                key = "app.wallet.send_money.enter_recipient_info",
                updatedAtMillis = 1683683008610
            ),
            TranslationContextModel(
                id = "645af6cb2c6f30a7f16b9fbb",
                key = "app.wallet.send_money.send_for",
                updatedAtMillis = 1683683019777
            ),
            TranslationContextModel(
                id = "645af7452c6f30a7f16b9fbe",
                key = "app.wallet.send_money.reason",
                updatedAtMillis = 1683683141507
            ),
            TranslationContextModel(
                id = "647b7869e536a736c74bbbae",
                key = "app.account.deletion_request",
                updatedAtMillis = 1685813353206
            ),
            TranslationContextModel(
                id = "647b787de536a736c74bbbb0",
                key = "app.account.deletion_request.body",
                updatedAtMillis = 1685813373608
            ),
            TranslationContextModel(
                id = "647b78ade536a736c74bbbb1",
                key = "app.account.deletion_request.button",
                updatedAtMillis = 1685813421210
            ),
            TranslationContextModel(
                "6480e1a18580a1ceb14d3bbd",
                "app.tele.recharging",
                1686167969298
            ),
            TranslationContextModel(
                "6480e1c88580a1ceb14d3bc2",
                "app.tele.recharging_description",
                1686168008621
            ),
            TranslationContextModel(
                "6480e1f28580a1ceb14d3bc6",
                "app.tele.recharge_success",
                1686168050799
            ),
            TranslationContextModel(
                "6480e2008580a1ceb14d3bc7",
                "app.tele.recharge_success_description",
                1686168064326
            ),
            TranslationContextModel(
                "6480e20b8580a1ceb14d3bc8",
                "app.tele.recharge_failure",
                1686168075975
            ),
            TranslationContextModel(
                "6480eb678580a1ceb14d3c86",
                "app.tele.recharge_failure_description",
                1686170471975
            ),
            TranslationContextModel(
                "64822e578580a1ceb14d5485",
                "app.wallet.register_here",
                1686253143959
            ),
            TranslationContextModel(
                "64822e6f8580a1ceb14d5488",
                "app.wallet.register_instead",
                1686253167599
            ),
            TranslationContextModel(
                "648243088580a1ceb14d5629",
                "app.bank.not_registered_yet",
                1686258440464
            ),
            TranslationContextModel(
                "648248d38580a1ceb14d5688",
                "app.bank.not_registered_yet_button",
                1686259923065
            ),
        ),
        translations = emptyList()
    )
}
