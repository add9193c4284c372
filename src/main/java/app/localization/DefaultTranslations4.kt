package app.localization

import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationModel

val DefaultTranslations4 = listOf(
    TranslationModel(
        "62e322e44355218e75384059_62e295d46f60136a33ad7f19_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e295d46f60136a33ad7f19",
        "62de9a52056fdec4014560e2",
        "Eeggataa kan jiru",
        1682624333690
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e295d66f60136a33ad7f1a_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e295d66f60136a33ad7f1a",
        "62de9a52056fdec4014560e2",
        "Adeemsa irra kan jiru",
        1682624333691
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e295d96f60136a33ad7f1b_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e295d96f60136a33ad7f1b",
        "62de9a52056fdec4014560e2",
        "Walitti hidhame",
        1682624333691
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e295db6f60136a33ad7f1c_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e295db6f60136a33ad7f1c",
        "62de9a52056fdec4014560e2",
        "Waamaa jira",
        1682624333692
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e295dd6f60136a33ad7f1d_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e295dd6f60136a33ad7f1d",
        "62de9a52056fdec4014560e2",
        "Walitti hidhamiinsi addaan cite",
        1682624333693
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e295e06f60136a33ad7f1e_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e295e06f60136a33ad7f1e",
        "62de9a52056fdec4014560e2",
        "Tursiisuu ",
        1682624333694
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e295e26f60136a33ad7f1f_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e295e26f60136a33ad7f1f",
        "62de9a52056fdec4014560e2",
        "Biluutuuzii ",
        1682624333694
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e295e46f60136a33ad7f20_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e295e46f60136a33ad7f20",
        "62de9a52056fdec4014560e2",
        "Ispiikara ",
        1682624333695
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e295e76f60136a33ad7f21_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e295e76f60136a33ad7f21",
        "62de9a52056fdec4014560e2",
        "Sagalee balleessuu",
        1682624333696
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e295e96f60136a33ad7f22_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e295e96f60136a33ad7f22",
        "62de9a52056fdec4014560e2",
        "Dhoksuu",
        1682624333696
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e294136f60136a33ad7e5c_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e294136f60136a33ad7e5c",
        "62de9a52056fdec4014560e2",
        "Guutuu ",
        1682624333697
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e295ee6f60136a33ad7f24_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e295ee6f60136a33ad7f24",
        "62de9a52056fdec4014560e2",
        "Ida'uu",
        1682624333698
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e295f06f60136a33ad7f25_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e295f06f60136a33ad7f25",
        "62de9a52056fdec4014560e2",
        "Ergaa",
        1682624333698
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e295f26f60136a33ad7f26_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e295f26f60136a33ad7f26",
        "62de9a52056fdec4014560e2",
        "Waamicha Haaraa",
        1682624333699
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e295f56f60136a33ad7f27_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e295f56f60136a33ad7f27",
        "62de9a52056fdec4014560e2",
        "Kaalaandarii",
        1682624333699
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e295f76f60136a33ad7f28_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e295f76f60136a33ad7f28",
        "62de9a52056fdec4014560e2",
        "Banaa",
        1682624333700
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e295f96f60136a33ad7f29_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e295f96f60136a33ad7f29",
        "62de9a52056fdec4014560e2",
        "Koppii godhaa",
        1682624333700
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e295fc6f60136a33ad7f2a_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e295fc6f60136a33ad7f2a",
        "62de9a52056fdec4014560e2",
        "Waliigala",
        1682624333701
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e295fe6f60136a33ad7f2b_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e295fe6f60136a33ad7f2b",
        "62de9a52056fdec4014560e2",
        "Lakkoofsa Bilbilaa itti dabali",
        1682624333702
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e296006f60136a33ad7f2c_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e296006f60136a33ad7f2c",
        "62de9a52056fdec4014560e2",
        "Imeelii Dabaluu",
        1682624333703
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e296036f60136a33ad7f2d_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e296036f60136a33ad7f2d",
        "62de9a52056fdec4014560e2",
        "Bakka Dabaluu",
        1682624333703
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e296056f60136a33ad7f2e_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e296056f60136a33ad7f2e",
        "62de9a52056fdec4014560e2",
        "Balleessuu",
        1682624333704
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e294006f60136a33ad7e54_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e294006f60136a33ad7e54",
        "62de9a52056fdec4014560e2",
        "Maqaa giddu galeessaa Fooneetikii ",
        1682624333568
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e2960a6f60136a33ad7f30_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e2960a6f60136a33ad7f30",
        "62de9a52056fdec4014560e2",
        "Kaleessa",
        1682624333705
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e2953a6f60136a33ad7ed8_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e2953a6f60136a33ad7ed8",
        "62de9a52056fdec4014560e2",
        "Koodii darbiinsaa uumuu",
        1682624333706
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e296116f60136a33ad7f33_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e296116f60136a33ad7f33",
        "62de9a52056fdec4014560e2",
        "Bitootessa ",
        1682624333706
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e296136f60136a33ad7f34_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e296136f60136a33ad7f34",
        "62de9a52056fdec4014560e2",
        "Ebla",
        1682624333707
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e296156f60136a33ad7f35_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e296156f60136a33ad7f35",
        "62de9a52056fdec4014560e2",
        "Caamsaa ",
        1682624333707
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e296186f60136a33ad7f36_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e296186f60136a33ad7f36",
        "62de9a52056fdec4014560e2",
        "Waxabajjii",
        1682624333708
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e2961a6f60136a33ad7f37_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e2961a6f60136a33ad7f37",
        "62de9a52056fdec4014560e2",
        "Adoolessa ",
        1682624333709
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e2961c6f60136a33ad7f38_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e2961c6f60136a33ad7f38",
        "62de9a52056fdec4014560e2",
        "Hagayya",
        1682624333709
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e2961f6f60136a33ad7f39_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e2961f6f60136a33ad7f39",
        "62de9a52056fdec4014560e2",
        "Fulbaana",
        1682624333710
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e296216f60136a33ad7f3a_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e296216f60136a33ad7f3a",
        "62de9a52056fdec4014560e2",
        "Onkololeessa",
        1682624333710
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e296256f60136a33ad7f3b_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e296256f60136a33ad7f3b",
        "62de9a52056fdec4014560e2",
        "Sadaasa",
        1682624333711
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e296286f60136a33ad7f3c_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e296286f60136a33ad7f3c",
        "62de9a52056fdec4014560e2",
        "Muddee",
        1682624333711
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e294f56f60136a33ad7ebc_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e294f56f60136a33ad7ebc",
        "62de9a52056fdec4014560e2",
        "Baga gammaddan!",
        1682624333712
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e2962c6f60136a33ad7f3e_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e2962c6f60136a33ad7f3e",
        "62de9a52056fdec4014560e2",
        "Liqaa",
        1682624333712
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e2962f6f60136a33ad7f3f_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e2962f6f60136a33ad7f3f",
        "62de9a52056fdec4014560e2",
        "Yeroo qilleensaa",
        1682624333713
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e296316f60136a33ad7f40_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e296316f60136a33ad7f40",
        "62de9a52056fdec4014560e2",
        "Telebirr",
        1682624333714
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e296336f60136a33ad7f41_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e296336f60136a33ad7f41",
        "62de9a52056fdec4014560e2",
        "Baankiingii",
        1682624333714
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e296366f60136a33ad7f42_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e296366f60136a33ad7f42",
        "62de9a52056fdec4014560e2",
        "Hunda",
        1682624333715
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e296386f60136a33ad7f43_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e296386f60136a33ad7f43",
        "62de9a52056fdec4014560e2",
        "Dhuunfaa",
        1682624333715
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e2963a6f60136a33ad7f44_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e2963a6f60136a33ad7f44",
        "62de9a52056fdec4014560e2",
        "Koorniyaa",
        1682624333716
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e2963d6f60136a33ad7f45_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e2963d6f60136a33ad7f45",
        "62de9a52056fdec4014560e2",
        "Herrega Gulaali",
        1682624333716
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e2963f6f60136a33ad7f46_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e2963f6f60136a33ad7f46",
        "62de9a52056fdec4014560e2",
        "Dhiira",
        1682624333717
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e296416f60136a33ad7f47_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e296416f60136a33ad7f47",
        "62de9a52056fdec4014560e2",
        "Dhalaa",
        1682624333718
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e296446f60136a33ad7f48_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e296446f60136a33ad7f48",
        "62de9a52056fdec4014560e2",
        "Guyyaa dhalootaa",
        1682624333718
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e294a16f60136a33ad7e98_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e294a16f60136a33ad7e98",
        "62de9a52056fdec4014560e2",
        "Bilbiluun...",
        1682624333719
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e2953c6f60136a33ad7ed9_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e2953c6f60136a33ad7ed9",
        "62de9a52056fdec4014560e2",
        "Dabarsuu",
        1682624333719
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e296486f60136a33ad7f4a_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e296486f60136a33ad7f4a",
        "62de9a52056fdec4014560e2",
        "Imaammata dhuunfaa",
        1682624333720
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e2964a6f60136a33ad7f4b_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e2964a6f60136a33ad7f4b",
        "62de9a52056fdec4014560e2",
        "Itti fufuudhaan",
        1682624333720
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e2964d6f60136a33ad7f4c_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e2964d6f60136a33ad7f4c",
        "62de9a52056fdec4014560e2",
        "Akkaawuntii keessan seena",
        1682624333721
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e2964f6f60136a33ad7f4d_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e2964f6f60136a33ad7f4d",
        "62de9a52056fdec4014560e2",
        "Mee koodii mirkaneessaa gara \${lakkoofsa bilbilaa} tti ergame galchaa.",
        1682624333721
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e296516f60136a33ad7f4e_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e296516f60136a33ad7f4e",
        "62de9a52056fdec4014560e2",
        "Koodii hin arganne",
        1682624333722
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e296546f60136a33ad7f4f_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e296546f60136a33ad7f4f",
        "62de9a52056fdec4014560e2",
        "Seenaa ",
        1682624333723
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e296566f60136a33ad7f50_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e296566f60136a33ad7f50",
        "62de9a52056fdec4014560e2",
        "Akkaawuntii keessan milkaa'inaan qophaa'eera",
        1682624333723
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e296586f60136a33ad7f51_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e296586f60136a33ad7f51",
        "62de9a52056fdec4014560e2",
        "Ba'uu",
        1682624333724
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e2965b6f60136a33ad7f52_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e2965b6f60136a33ad7f52",
        "62de9a52056fdec4014560e2",
        "Yeroo isin galchuuf yaalnu gama keenyaan wanti tokko fashalaa'e. Nuti keessa ilaalaa jirra. Ammas yaaluuf cuqaasa/button armaan gadii cuqaasaa.",
        1682624333724
    ),
    TranslationModel(
        "62e322e44355218e75384059_62ebedae7aa9af2894f76670_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62ebedae7aa9af2894f76670",
        "62de9a52056fdec4014560e2",
        "Galmee Waamicha Baakaappi taasisaa",
        1682624333725
    ),
    TranslationModel(
        "62e322e44355218e75384059_62ebedcd7aa9af2894f76671_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62ebedcd7aa9af2894f76671",
        "62de9a52056fdec4014560e2",
        "Ergaa gabaabaa Baakaappi taasisaa",
        1682624333725
    ),
    TranslationModel(
        "62e322e44355218e75384059_62ebedd97aa9af2894f76672_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62ebedd97aa9af2894f76672",
        "62de9a52056fdec4014560e2",
        "Bilbila Baakaappi taasisaa",
        1682624333726
    ),
    TranslationModel(
        "62e322e44355218e75384059_62ebee4e7aa9af2894f76674_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62ebee4e7aa9af2894f76674",
        "62de9a52056fdec4014560e2",
        "Duubdeebii (backup) gochuu",
        1682624333727
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f043d1f27eacc8745e5940_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f043d1f27eacc8745e5940",
        "62de9a52056fdec4014560e2",
        "Guyyoota",
        1682624333728
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f043dbf27eacc8745e5941_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f043dbf27eacc8745e5941",
        "62de9a52056fdec4014560e2",
        "Sa'aatiiwwan",
        1682624333729
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f043e4f27eacc8745e5942_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f043e4f27eacc8745e5942",
        "62de9a52056fdec4014560e2",
        "Daqiiqaawwan",
        1682624333729
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f043f0f27eacc8745e5943_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f043f0f27eacc8745e5943",
        "62de9a52056fdec4014560e2",
        "Sekondii",
        1682624333730
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f0450df27eacc8745e5944_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f0450df27eacc8745e5944",
        "62de9a52056fdec4014560e2",
        "Amma Qofa",
        1682624333731
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f0453ef27eacc8745e5945_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f0453ef27eacc8745e5945",
        "62de9a52056fdec4014560e2",
        "Yeroo dheeraa Dura",
        1682624333731
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f0478df27eacc8745e5946_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f0478df27eacc8745e5946",
        "62de9a52056fdec4014560e2",
        "Galmee Bilbilaa Dhumaa Walsimsiisaa",
        1682624333732
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f04799f27eacc8745e5947_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f04799f27eacc8745e5947",
        "62de9a52056fdec4014560e2",
        "Ergaa gabaabaa Dhumaa Walsimsiisaa",
        1682624333732
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f047abf27eacc8745e5948_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f047abf27eacc8745e5948",
        "62de9a52056fdec4014560e2",
        "Bilbila Dhumaa Walsimsiisaa",
        1682624333733
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f048a2f27eacc8745e5949_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f048a2f27eacc8745e5949",
        "62de9a52056fdec4014560e2",
        "Walsimsiisuu",
        1682624333733
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f1522b4967d8f4de0a39e1_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f1522b4967d8f4de0a39e1",
        "62de9a52056fdec4014560e2",
        "Akkaawuntii keessan seena",
        1682624333734
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f152754967d8f4de0a39e2_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f152754967d8f4de0a39e2",
        "62de9a52056fdec4014560e2",
        "Akkaawuntii keessanitti seenuudhaan tajaajila dabalataa argachuu dandeessu. Salphaa dha.",
        1682624333735
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f2ba2dc2b04341eb24eee1_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f2ba2dc2b04341eb24eee1",
        "62de9a52056fdec4014560e2",
        "Oomisha  \${version}.",
        1682624333735
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f2e5f3c2b04341eb24eee2_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f2e5f3c2b04341eb24eee2",
        "62de9a52056fdec4014560e2",
        "Kunis \${lakkaawwii haquu} bilbilaa dhaabbataadhaan ni haqa.",
        1682624333736
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f2e60ac2b04341eb24eee3_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f2e60ac2b04341eb24eee3",
        "62de9a52056fdec4014560e2",
        "Mirkaneeffatteettaa?",
        1682624333736
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f2e62bc2b04341eb24eee4_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f2e62bc2b04341eb24eee4",
        "62de9a52056fdec4014560e2",
        "Miidiyaalee hawaasaa",
        1682624333737
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f2e668c2b04341eb24eee5_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f2e668c2b04341eb24eee5",
        "62de9a52056fdec4014560e2",
        "Teessoo hin filatamne.",
        1682624333737
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f2e683c2b04341eb24eee6_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f2e683c2b04341eb24eee6",
        "62de9a52056fdec4014560e2",
        "Maqaa Guutuu",
        1682624333738
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f2e6a3c2b04341eb24eee7_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f2e6a3c2b04341eb24eee7",
        "62de9a52056fdec4014560e2",
        "Akkaawuntii E-Phone keessan irraa ba'uuf jirtu.",
        1682624333739
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f2ea9cc2b04341eb24eee8_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f2ea9cc2b04341eb24eee8",
        "62de9a52056fdec4014560e2",
        "Bilbilli hin argamne",
        1682624333739
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f2eaadc2b04341eb24eee9_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f2eaadc2b04341eb24eee9",
        "62de9a52056fdec4014560e2",
        "Bilbilli lakkoofsa bilbilaa hin qabu!",
        1682624333740
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f2eb1dc2b04341eb24eeea_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f2eb1dc2b04341eb24eeea",
        "62de9a52056fdec4014560e2",
        "Kunis bilbila dhaabbataadhaan ni balleessa.",
        1682624333740
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f2f010c2b04341eb24eeeb_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f2f010c2b04341eb24eeeb",
        "62de9a52056fdec4014560e2",
        "Herrega Gulaali",
        1682624333741
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f2f344c2b04341eb24eeec_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f2f344c2b04341eb24eeec",
        "62de9a52056fdec4014560e2",
        "Suuraa piroofaayila Keessan filadhaa",
        1682624333741
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f2f42cc2b04341eb24eeed_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f2f42cc2b04341eb24eeed",
        "62de9a52056fdec4014560e2",
        "Guyyaa dhaloota keessan galchaa",
        1682624333742
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f2f4f3c2b04341eb24eeee_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f2f4f3c2b04341eb24eeee",
        "62de9a52056fdec4014560e2",
        "Saala kee galchi",
        1682624333742
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f2f504c2b04341eb24eeef_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f2f504c2b04341eb24eeef",
        "62de9a52056fdec4014560e2",
        "Saala barbaachisa",
        1682624333743
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f300dcc2b04341eb24eef0_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f300dcc2b04341eb24eef0",
        "62de9a52056fdec4014560e2",
        "Walsimsiisni baakaappii hin milkoofne",
        1682624333744
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f3013ac2b04341eb24eef1_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f3013ac2b04341eb24eef1",
        "62de9a52056fdec4014560e2",
        "Seensa Barbaachisa",
        1682624333744
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f54003c2b04341eb24eef8_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f54003c2b04341eb24eef8",
        "62de9a52056fdec4014560e2",
        "\${hamma} Liqii Qarshii",
        1682624333745
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f55c9bc2b04341eb24eef9_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f55c9bc2b04341eb24eef9",
        "62de9a52056fdec4014560e2",
        "Guyyaa guyyaatti",
        1682624333745
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f55cb3c2b04341eb24eefa_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f55cb3c2b04341eb24eefa",
        "62de9a52056fdec4014560e2",
        "Torban torbaniin",
        1682624333746
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f55ccac2b04341eb24eefb_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f55ccac2b04341eb24eefb",
        "62de9a52056fdec4014560e2",
        "Ji'a ji'aan",
        1682624333747
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f55d2cc2b04341eb24eefd_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f55d2cc2b04341eb24eefd",
        "62de9a52056fdec4014560e2",
        "GB",
        1682624333748
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f55d4bc2b04341eb24eefe_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f55d4bc2b04341eb24eefe",
        "62de9a52056fdec4014560e2",
        "daqiiqaawwan",
        1682624333748
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f55f7fc2b04341eb24eeff_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f55f7fc2b04341eb24eeff",
        "62de9a52056fdec4014560e2",
        "Yeroo qilleensaa",
        1682624333749
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f55f91c2b04341eb24ef00_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f55f91c2b04341eb24ef00",
        "62de9a52056fdec4014560e2",
        "Sagalee",
        1682624333749
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f55f9bc2b04341eb24ef01_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f55f9bc2b04341eb24ef01",
        "62de9a52056fdec4014560e2",
        "Odeeffannoo funaaname",
        1682624333750
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f5601dc2b04341eb24ef02_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f5601dc2b04341eb24ef02",
        "62de9a52056fdec4014560e2",
        "\${hanga} Qarshii",
        1682624333751
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e2949a6f60136a33ad7e95_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e2949a6f60136a33ad7e95",
        "62de9a52056fdec4014560e2",
        "Baalaansii guutuu",
        1682624333751
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f56301c2b04341eb24ef04_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f56301c2b04341eb24ef04",
        "62de9a52056fdec4014560e2",
        "\${hanga} liqii Paakeejii Sagalee",
        1682624333752
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f567e4c2b04341eb24ef05_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f567e4c2b04341eb24ef05",
        "62de9a52056fdec4014560e2",
        "Kana fayyadamuudhaan",
        1682624333753
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f5680cc2b04341eb24ef06_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f5680cc2b04341eb24ef06",
        "62de9a52056fdec4014560e2",
        "Kana fayyadamuudhaan",
        1682624333753
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f56823c2b04341eb24ef07_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f56823c2b04341eb24ef07",
        "62de9a52056fdec4014560e2",
        "Kana fayyadamuudhaan",
        1682624333754
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f56854c2b04341eb24ef08_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f56854c2b04341eb24ef08",
        "62de9a52056fdec4014560e2",
        "\${kireediitii} ni argatta.",
        1682624333754
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f57d06c2b04341eb24ef09_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f57d06c2b04341eb24ef09",
        "62de9a52056fdec4014560e2",
        "OTP \${irraa} irraa.",
        1682624333755
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f57da3c2b04341eb24ef0a_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f57da3c2b04341eb24ef0a",
        "62de9a52056fdec4014560e2",
        "Koppii godhaa",
        1682624333756
    ),
    TranslationModel(
        "62e322e44355218e75384059_62face2bc2b04341eb24ef0f_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62face2bc2b04341eb24ef0f",
        "62de9a52056fdec4014560e2",
        "Dabaluuf bilbili",
        1682624333756
    ),
    TranslationModel(
        "62e322e44355218e75384059_62fadd99c2b04341eb24ef10_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62fadd99c2b04341eb24ef10",
        "62de9a52056fdec4014560e2",
        "Beeksisni Hojiirra ugurameera",
        1682624333757
    ),
    TranslationModel(
        "62e322e44355218e75384059_62faddb2c2b04341eb24ef11_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62faddb2c2b04341eb24ef11",
        "62de9a52056fdec4014560e2",
        "Gara seetiingii deemaa",
        1682624333758
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e294fa6f60136a33ad7ebe_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e294fa6f60136a33ad7ebe",
        "62de9a52056fdec4014560e2",
        "Yeroo qilleensaa",
        1682624333758
    ),
    TranslationModel(
        "62e322e44355218e75384059_62fcbeeac2b04341eb24ef13_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62fcbeeac2b04341eb24ef13",
        "62de9a52056fdec4014560e2",
        "Baalaansiin garmalee gadi aanaadha!",
        1682624333767
    ),
    TranslationModel(
        "62e322e44355218e75384059_62fcbefac2b04341eb24ef14_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62fcbefac2b04341eb24ef14",
        "62de9a52056fdec4014560e2",
        "Paakeejii bitachuu fi maallaqa qusachuu dandeessu",
        1682624333767
    ),
    TranslationModel(
        "62e322e44355218e75384059_62fcc568c2b04341eb24ef17_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62fcc568c2b04341eb24ef17",
        "62de9a52056fdec4014560e2",
        "Fe'iinsi paakeejii hin milkoofne",
        1682624333768
    ),
    TranslationModel(
        "62e322e44355218e75384059_62fcca29c2b04341eb24ef18_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62fcca29c2b04341eb24ef18",
        "62de9a52056fdec4014560e2",
        "Herrega baankii keessan bulchaa",
        1682624333769
    ),
    TranslationModel(
        "62e322e44355218e75384059_62fcca62c2b04341eb24ef19_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62fcca62c2b04341eb24ef19",
        "62de9a52056fdec4014560e2",
        "Fooyyeewwan haaraa keenya hordofaa",
        1682624333769
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e2960c6f60136a33ad7f31_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e2960c6f60136a33ad7f31",
        "62de9a52056fdec4014560e2",
        "Amajjii ",
        1682624333770
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f55cfbc2b04341eb24eefc_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f55cfbc2b04341eb24eefc",
        "62de9a52056fdec4014560e2",
        "MB",
        1682624333770
    ),
    TranslationModel(
        "62e322e44355218e75384059_630203c3d2b5ea5cf523d0ee_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "630203c3d2b5ea5cf523d0ee",
        "62de9a52056fdec4014560e2",
        "Qusanaa baatirii Sirreessuu",
        1682624333771
    ),
    TranslationModel(
        "62e322e44355218e75384059_6302048dd2b5ea5cf523d0ef_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6302048dd2b5ea5cf523d0ef",
        "62de9a52056fdec4014560e2",
        "E-Phone akka gaariitti akka hojjetu hayyamaa baatirii keessan fooyyessuudhaan sirreessuu.",
        1682624333771
    ),
    TranslationModel(
        "62e322e44355218e75384059_63020577d2b5ea5cf523d0f0_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63020577d2b5ea5cf523d0f0",
        "62de9a52056fdec4014560e2",
        "Galmee bilbilaa keessan hunda backup isiniif goona.",
        1682624333772
    ),
    TranslationModel(
        "62e322e44355218e75384059_6302059cd2b5ea5cf523d0f1_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6302059cd2b5ea5cf523d0f1",
        "62de9a52056fdec4014560e2",
        "Ergaa gabaabaa keessan hunda backup isiniif goona.",
        1682624333773
    ),
    TranslationModel(
        "62e322e44355218e75384059_630205bbd2b5ea5cf523d0f2_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "630205bbd2b5ea5cf523d0f2",
        "62de9a52056fdec4014560e2",
        "Quunnamtii/bilbila keessan hunda backup isiniif goona.",
        1682624333773
    ),
    TranslationModel(
        "62e322e44355218e75384059_63027cbed2b5ea5cf523d0fa_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63027cbed2b5ea5cf523d0fa",
        "62de9a52056fdec4014560e2",
        "Herrega Dabaluu",
        1682624333774
    ),
    TranslationModel(
        "62e322e44355218e75384059_63034d9ed2b5ea5cf523d103_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63034d9ed2b5ea5cf523d103",
        "62de9a52056fdec4014560e2",
        "Hayyama Kennuu",
        1682624333774
    ),
    TranslationModel(
        "62e322e44355218e75384059_63034dc9d2b5ea5cf523d104_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63034dc9d2b5ea5cf523d104",
        "62de9a52056fdec4014560e2",
        "Hayyamni galmee bilbilaa barbaachisaadha",
        1682624333775
    ),
    TranslationModel(
        "62e322e44355218e75384059_63034dead2b5ea5cf523d105_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63034dead2b5ea5cf523d105",
        "62de9a52056fdec4014560e2",
        "Hayyama quunnamtii/bilbilaa barbaachisa",
        1682624333775
    ),
    TranslationModel(
        "62e322e44355218e75384059_63034e11d2b5ea5cf523d106_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63034e11d2b5ea5cf523d106",
        "62de9a52056fdec4014560e2",
        "Hayyama ergaa gabaabaa (SMS) barbaachisa",
        1682624333776
    ),
    TranslationModel(
        "62e322e44355218e75384059_6303af88716139ee18b7c51c_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6303af88716139ee18b7c51c",
        "62de9a52056fdec4014560e2",
        "Qusannaan herregaa hin milkoofne! Odeeffannoo fi qunnamtii interneetii keessan ilaalaa.",
        1682624333777
    ),
    TranslationModel(
        "62e322e44355218e75384059_6305c539382b32e1d363c34f_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6305c539382b32e1d363c34f",
        "62de9a52056fdec4014560e2",
        "Tarreewwan paakeejii haaromfamaa jiru!",
        1682624333777
    ),
    TranslationModel(
        "62e322e44355218e75384059_6305c5f4382b32e1d363c350_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6305c5f4382b32e1d363c350",
        "62de9a52056fdec4014560e2",
        "Daqiiqaa muraasa booda deebi'aa!",
        1682624333778
    ),
    TranslationModel(
        "62e322e44355218e75384059_63061421382b32e1d363c353_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63061421382b32e1d363c353",
        "62de9a52056fdec4014560e2",
        "Eenyuf maal guutuu barbaaddu?",
        1682624333778
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e295026f60136a33ad7ec0_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e295026f60136a33ad7ec0",
        "62de9a52056fdec4014560e2",
        "Guyyaa Barbaachisaa",
        1682624333639
    ),
    TranslationModel(
        "62e322e44355218e75384059_63063635382b32e1d363c35b_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63063635382b32e1d363c35b",
        "62de9a52056fdec4014560e2",
        "Warra Birootiif",
        1682624333779
    ),
    TranslationModel(
        "62e322e44355218e75384059_63066811382b32e1d363c365_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63066811382b32e1d363c365",
        "62de9a52056fdec4014560e2",
        "Ifaan dubbachuu hin fedhu",
        1682624333781
    ),
    TranslationModel(
        "62e322e44355218e75384059_63067ac8382b32e1d363c366_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63067ac8382b32e1d363c366",
        "62de9a52056fdec4014560e2",
        "Akka faayilaatti qoodaa",
        1682624333781
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e2950b6f60136a33ad7ec4_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e2950b6f60136a33ad7ec4",
        "62de9a52056fdec4014560e2",
        "Bilbilaatti deebi'aa",
        1682624333782
    ),
    TranslationModel(
        "62e322e44355218e75384059_630dfbb4a77cc173195b6a30_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "630dfbb4a77cc173195b6a30",
        "62de9a52056fdec4014560e2",
        "Ergaa gabaabaa (SMS) ergame!",
        1682624333782
    ),
    TranslationModel(
        "62e322e44355218e75384059_631266c7a77cc173195b6b12_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "631266c7a77cc173195b6b12",
        "62de9a52056fdec4014560e2",
        "Baalaansii ",
        1682624333783
    ),
    TranslationModel(
        "62e322e44355218e75384059_6318a1100a4764057d44860b_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6318a1100a4764057d44860b",
        "62de9a52056fdec4014560e2",
        "SIM filatamaa",
        1682624333783
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e295536f60136a33ad7ee3_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e295536f60136a33ad7ee3",
        "62de9a52056fdec4014560e2",
        "Ride Xumuraa",
        1682624333784
    ),
    TranslationModel(
        "62e322e44355218e75384059_6318a1700a4764057d44860c_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6318a1700a4764057d44860c",
        "62de9a52056fdec4014560e2",
        "Yeroo Hundaa Gaafadhu",
        1682624333785
    ),
    TranslationModel(
        "62e322e44355218e75384059_6318e699ed1a5e2dc92b4605_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6318e699ed1a5e2dc92b4605",
        "62de9a52056fdec4014560e2",
        "Kun yeroo barbaadetti setting keessatti irra deebi'amee qindaa'uu danda'a!",
        1682624333785
    ),
    TranslationModel(
        "62e322e44355218e75384059_6318e724ed1a5e2dc92b4606_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6318e724ed1a5e2dc92b4606",
        "62de9a52056fdec4014560e2",
        "Yeroo hunda",
        1682624333786
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e2960e6f60136a33ad7f32_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e2960e6f60136a33ad7f32",
        "62de9a52056fdec4014560e2",
        "Gurraandhala",
        1682624333786
    ),
    TranslationModel(
        "62e322e44355218e75384059_6318e748ed1a5e2dc92b4607_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6318e748ed1a5e2dc92b4607",
        "62de9a52056fdec4014560e2",
        "Yeroo tokko qofa",
        1682624333787
    ),
    TranslationModel(
        "62e322e44355218e75384059_631e20999f5aff93df91e3f7_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "631e20999f5aff93df91e3f7",
        "62de9a52056fdec4014560e2",
        "Bilbila hin kaafamne",
        1682624333787
    ),
    TranslationModel(
        "62e322e44355218e75384059_631e218d9f5aff93df91e3f8_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "631e218d9f5aff93df91e3f8",
        "62de9a52056fdec4014560e2",
        "Lakkoofsa SIM agarsiisi",
        1682624333788
    ),
    TranslationModel(
        "62e322e44355218e75384059_631e21c69f5aff93df91e3f9_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "631e21c69f5aff93df91e3f9",
        "62de9a52056fdec4014560e2",
        "\${irraa}",
        1682624333789
    ),
    TranslationModel(
        "62e322e44355218e75384059_63286eba69b95835ef068a31_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63286eba69b95835ef068a31",
        "62de9a52056fdec4014560e2",
        "Bilbila yeroo balaa",
        1682624333789
    ),
    TranslationModel(
        "62e322e44355218e75384059_63286f2069b95835ef068a32_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63286f2069b95835ef068a32",
        "62de9a52056fdec4014560e2",
        "Poolisii",
        1682624333790
    ),
    TranslationModel(
        "62e322e44355218e75384059_63286fd469b95835ef068a33_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63286fd469b95835ef068a33",
        "62de9a52056fdec4014560e2",
        "Kutaa balaa ibiddaa",
        1682624333790
    ),
    TranslationModel(
        "62e322e44355218e75384059_63286ff269b95835ef068a34_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63286ff269b95835ef068a34",
        "62de9a52056fdec4014560e2",
        "Buufata xiyyaaraa",
        1682624333791
    ),
    TranslationModel(
        "62e322e44355218e75384059_633320c87a60a7b926a2ece5_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "633320c87a60a7b926a2ece5",
        "62de9a52056fdec4014560e2",
        "Taaksii",
        1682624333791
    ),
    TranslationModel(
        "62e322e44355218e75384059_633320f67a60a7b926a2ece8_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "633320f67a60a7b926a2ece8",
        "62de9a52056fdec4014560e2",
        "Ambulaansii",
        1682624333792
    ),
    TranslationModel(
        "62e322e44355218e75384059_633329177a60a7b926a2edaf_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "633329177a60a7b926a2edaf",
        "62de9a52056fdec4014560e2",
        "Bilbila waraabuu",
        1682624333793
    ),
    TranslationModel(
        "62e322e44355218e75384059_633329b47a60a7b926a2edb2_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "633329b47a60a7b926a2edb2",
        "62de9a52056fdec4014560e2",
        "Galmee ofumaan waraabuu hin jiru",
        1682624333793
    ),
    TranslationModel(
        "62e322e44355218e75384059_633329c27a60a7b926a2edb3_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "633329c27a60a7b926a2edb3",
        "62de9a52056fdec4014560e2",
        "Quunnamtii/bilbila galmeessi",
        1682624333794
    ),
    TranslationModel(
        "62e322e44355218e75384059_633329d27a60a7b926a2edb4_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "633329d27a60a7b926a2edb4",
        "62de9a52056fdec4014560e2",
        "Quunnamtii/bilbila hin qabne galmeessi",
        1682624333794
    ),
    TranslationModel(
        "62e322e44355218e75384059_633329de7a60a7b926a2edb5_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "633329de7a60a7b926a2edb5",
        "62de9a52056fdec4014560e2",
        "Hundaa galmeessi",
        1682624333795
    ),
    TranslationModel(
        "62e322e44355218e75384059_6333f2757a60a7b926a32a93_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6333f2757a60a7b926a32a93",
        "62de9a52056fdec4014560e2",
        "Ati eessa jiraatta?",
        1682624333795
    ),
    TranslationModel(
        "62e322e44355218e75384059_6333f29f7a60a7b926a32a96_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6333f29f7a60a7b926a32a96",
        "62de9a52056fdec4014560e2",
        "Teessoo keessan galchaa",
        1682624333796
    ),
    TranslationModel(
        "62e322e44355218e75384059_633473ab7a60a7b926a38896_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "633473ab7a60a7b926a38896",
        "62de9a52056fdec4014560e2",
        "Galmee bilbilaa",
        1682624333798
    ),
    TranslationModel(
        "62e322e44355218e75384059_6338b95f7a60a7b926a90962_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6338b95f7a60a7b926a90962",
        "62de9a52056fdec4014560e2",
        "Kan hinbeekamne",
        1682624333798
    ),
    TranslationModel(
        "62e322e44355218e75384059_633b44c6ccfade11cf1232ba_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "633b44c6ccfade11cf1232ba",
        "62de9a52056fdec4014560e2",
        "Liqii keessan ilaaluuf button/cuqaasa refresh armaan olii ☝ cuqaasaa",
        1682624333799
    ),
    TranslationModel(
        "62e322e44355218e75384059_633c874cccfade11cf14fa4f_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "633c874cccfade11cf14fa4f",
        "62de9a52056fdec4014560e2",
        "https://telegram.org/favicon.ico irratti argama",
        1682624333799
    ),
    TranslationModel(
        "62e322e44355218e75384059_633c8a89ccfade11cf1507ef_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "633c8a89ccfade11cf1507ef",
        "62de9a52056fdec4014560e2",
        "Telegiraamii",
        1682624333800
    ),
    TranslationModel(
        "62e322e44355218e75384059_633c8af2ccfade11cf1507f2_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "633c8af2ccfade11cf1507f2",
        "62de9a52056fdec4014560e2",
        "https://meet.google.com/favicon.ico irratti argamna",
        1682624333800
    ),
    TranslationModel(
        "62e322e44355218e75384059_633c8b2accfade11cf151d7e_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "633c8b2accfade11cf151d7e",
        "62de9a52056fdec4014560e2",
        "Google Meet",
        1682624333801
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e2962a6f60136a33ad7f3d_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e2962a6f60136a33ad7f3d",
        "62de9a52056fdec4014560e2",
        "Kuufama/paakeejii ",
        1682624333802
    ),
    TranslationModel(
        "62e322e44355218e75384059_633e9327f7cab12fc7d0115e_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "633e9327f7cab12fc7d0115e",
        "62de9a52056fdec4014560e2",
        "Signal ",
        1682624333802
    ),
    TranslationModel(
        "62e322e44355218e75384059_633e9437f7cab12fc7d012fe_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "633e9437f7cab12fc7d012fe",
        "62de9a52056fdec4014560e2",
        "https://imo.im/favicon.ico irratti kan argamu",
        1682624333803
    ),
    TranslationModel(
        "62e322e44355218e75384059_633e9446f7cab12fc7d012ff_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "633e9446f7cab12fc7d012ff",
        "62de9a52056fdec4014560e2",
        "IMO",
        1682624333803
    ),
    TranslationModel(
        "62e322e44355218e75384059_6340a52d9f94d786c675b458_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6340a52d9f94d786c675b458",
        "62de9a52056fdec4014560e2",
        "Waalleettii Yeroo Qilleensaa",
        1682624333804
    ),
    TranslationModel(
        "62e322e44355218e75384059_6340a6029f94d786c675b45d_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6340a6029f94d786c675b45d",
        "62de9a52056fdec4014560e2",
        "Herregni akka hin hojjenne ta'e 😕",
        1682624333804
    ),
    TranslationModel(
        "62e322e44355218e75384059_6340a72c9f94d786c675b46e_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6340a72c9f94d786c675b46e",
        "62de9a52056fdec4014560e2",
        "Akkaawuntii keessan hojiirraa ooleera",
        1682624333805
    ),
    TranslationModel(
        "62e322e44355218e75384059_6340a7b39f94d786c675b7e9_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6340a7b39f94d786c675b7e9",
        "62de9a52056fdec4014560e2",
        "Akkaawuntii keessan fe'uu hin dandeenye. Mee irra deebi'aa yaalaa",
        1682624333806
    ),
    TranslationModel(
        "62e322e44355218e75384059_6341bf429f94d786c67917d4_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6341bf429f94d786c67917d4",
        "62de9a52056fdec4014560e2",
        "991",
        1682624333806
    ),
    TranslationModel(
        "62e322e44355218e75384059_6341bf629f94d786c67917d5_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6341bf629f94d786c67917d5",
        "62de9a52056fdec4014560e2",
        "939",
        1682624333807
    ),
    TranslationModel(
        "62e322e44355218e75384059_6341bf7a9f94d786c6791e43_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6341bf7a9f94d786c6791e43",
        "62de9a52056fdec4014560e2",
        "2.51116E+11",
        1682624333807
    ),
    TranslationModel(
        "62e322e44355218e75384059_6341bf9e9f94d786c6791e44_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6341bf9e9f94d786c6791e44",
        "62de9a52056fdec4014560e2",
        "6090",
        1682624333808
    ),
    TranslationModel(
        "62e322e44355218e75384059_6341bfbd9f94d786c6791e50_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6341bfbd9f94d786c6791e50",
        "62de9a52056fdec4014560e2",
        "907",
        1682624333808
    ),
    TranslationModel(
        "62e322e44355218e75384059_6341c0089f94d786c6791e53_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6341c0089f94d786c6791e53",
        "62de9a52056fdec4014560e2",
        "http://img.icons8.com/fluency/344/nageenya-ummataa.png",
        1682624333809
    ),
    TranslationModel(
        "62e322e44355218e75384059_6341c0a19f94d786c6791e66_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6341c0a19f94d786c6791e66",
        "62de9a52056fdec4014560e2",
        "http://img.icons8.com/color/344/konkolaataa ibiddaa.png",
        1682624333809
    ),
    TranslationModel(
        "62e322e44355218e75384059_6341c0f39f94d786c6791e78_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6341c0f39f94d786c6791e78",
        "62de9a52056fdec4014560e2",
        "https://img.icons8.com/color/344/ijaarsa buufata xiyyaaraa.png",
        1682624333810
    ),
    TranslationModel(
        "62e322e44355218e75384059_6341c22b9f94d786c6791e82_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6341c22b9f94d786c6791e82",
        "62de9a52056fdec4014560e2",
        "https://img.icons8.com/fluency/344/taaksii.png irratti kan argamu",
        1682624333811
    ),
    TranslationModel(
        "62e322e44355218e75384059_6341c2a39f94d786c6791e94_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6341c2a39f94d786c6791e94",
        "62de9a52056fdec4014560e2",
        "https://img.icons8.com/nawicon-alaa-nawicon-flat-nawicon/344/ambulaansii-alaa-yaalaa-nawicon-flat-nawicon.png",
        1682624333811
    ),
    TranslationModel(
        "62e322e44355218e75384059_6342f65a9f94d786c67c87bd_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6342f65a9f94d786c67c87bd",
        "62de9a52056fdec4014560e2",
        "Tajaajilli kun hanga ammaatti Telekoomii keessaniin hin deeggaramne.",
        1682624333812
    ),
    TranslationModel(
        "62e322e44355218e75384059_63454c959f94d786c6826f54_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63454c959f94d786c6826f54",
        "62de9a52056fdec4014560e2",
        "Beeksisa",
        1682624333812
    ),
    TranslationModel(
        "62e322e44355218e75384059_63454ca99f94d786c6826f55_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63454ca99f94d786c6826f55",
        "62de9a52056fdec4014560e2",
        "Beeksisa ilaalaa yeroo qilleensaa argadhaa!",
        1682624333813
    ),
    TranslationModel(
        "62e322e44355218e75384059_634577909f94d786c682f8a4_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "634577909f94d786c682f8a4",
        "62de9a52056fdec4014560e2",
        "Beeksisa ilaalaa",
        1682624333813
    ),
    TranslationModel(
        "62e322e44355218e75384059_634577e19f94d786c682f8b2_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "634577e19f94d786c682f8b2",
        "62de9a52056fdec4014560e2",
        "Irra deebiin guutuu",
        1682624333814
    ),
    TranslationModel(
        "62e322e44355218e75384059_6345a467fe8ba5d338ff901b_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6345a467fe8ba5d338ff901b",
        "62de9a52056fdec4014560e2",
        "Baga gammadde!",
        1682624333814
    ),
    TranslationModel(
        "62e322e44355218e75384059_6345a475fe8ba5d338ff901d_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6345a475fe8ba5d338ff901d",
        "62de9a52056fdec4014560e2",
        "Korojoo yeroo qilleensaa keessan keessatti saantima \${hanga} badhaafamtaniittu.",
        1682624333815
    ),
    TranslationModel(
        "62e322e44355218e75384059_6345a48afe8ba5d338ff901e_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6345a48afe8ba5d338ff901e",
        "62de9a52056fdec4014560e2",
        "Baalaansii Agarsiisi",
        1682624333816
    ),
    TranslationModel(
        "62e322e44355218e75384059_6345b7a2fe8ba5d338ff905a_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6345b7a2fe8ba5d338ff905a",
        "62de9a52056fdec4014560e2",
        "Beeksisa ilaalitii yeroo qilleensaa argadhu.",
        1682624333816
    ),
    TranslationModel(
        "62e322e44355218e75384059_6345c8ddfe8ba5d338ff9087_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6345c8ddfe8ba5d338ff9087",
        "62de9a52056fdec4014560e2",
        "Ammas Daawwadhaa",
        1682624333817
    ),
    TranslationModel(
        "62e322e44355218e75384059_6352611f315e740b56b4d371_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6352611f315e740b56b4d371",
        "62de9a52056fdec4014560e2",
        "Daqiiqaawwan",
        1682624333817
    ),
    TranslationModel(
        "62e322e44355218e75384059_635437d855006870fff40c80_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "635437d855006870fff40c80",
        "62de9a52056fdec4014560e2",
        "Hanga Yeroo Qilleensaa galchi",
        1682624333818
    ),
    TranslationModel(
        "62e322e44355218e75384059_6354388655006870fff40ca3_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6354388655006870fff40ca3",
        "62de9a52056fdec4014560e2",
        "\${maqaa} Piinii galchi",
        1682624333818
    ),
    TranslationModel(
        "62e322e44355218e75384059_6356a83c4d63adb0717f967f_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6356a83c4d63adb0717f967f",
        "62de9a52056fdec4014560e2",
        "Waalleettii ",
        1682624333819
    ),
    TranslationModel(
        "62e322e44355218e75384059_6356e2714d63adb0717fa1e1_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6356e2714d63adb0717fa1e1",
        "62de9a52056fdec4014560e2",
        "Ergaawwan",
        1682624333819
    ),
    TranslationModel(
        "62e322e44355218e75384059_6356e2f04d63adb0717fa1e4_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6356e2f04d63adb0717fa1e4",
        "62de9a52056fdec4014560e2",
        "Deebisuu",
        1682624333820
    ),
    TranslationModel(
        "62e322e44355218e75384059_6356e6c34d63adb0717fa1e9_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6356e6c34d63adb0717fa1e9",
        "62de9a52056fdec4014560e2",
        "Isin ",
        1682624333821
    ),
    TranslationModel(
        "62e322e44355218e75384059_6356e7284d63adb0717fa1ea_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6356e7284d63adb0717fa1ea",
        "62de9a52056fdec4014560e2",
        "Ergaan milkaa'inaan ergame",
        1682624333821
    ),
    TranslationModel(
        "62e322e44355218e75384059_6356e7864d63adb0717fa1eb_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6356e7864d63adb0717fa1eb",
        "62de9a52056fdec4014560e2",
        "Ergaan hin ergamne",
        1682624333830
    ),
    TranslationModel(
        "62e322e44355218e75384059_635729c14d63adb0717fa20c_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "635729c14d63adb0717fa20c",
        "62de9a52056fdec4014560e2",
        "Gara",
        1682624333830
    ),
    TranslationModel(
        "62e322e44355218e75384059_635729e64d63adb0717fa20d_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "635729e64d63adb0717fa20d",
        "62de9a52056fdec4014560e2",
        "Haasaa Haaraa",
        1682624333831
    ),
    TranslationModel(
        "62e322e44355218e75384059_635834d84d63adb0717fa3a5_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "635834d84d63adb0717fa3a5",
        "62de9a52056fdec4014560e2",
        "Erguun hin deeggaramu",
        1682624333831
    ),
    TranslationModel(
        "62e322e44355218e75384059_635850e34d63adb0717fa3b8_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "635850e34d63adb0717fa3b8",
        "62de9a52056fdec4014560e2",
        "Barreeffama dimshaashaan Tokkoon tokkoon fudhataa ergaa Ergaa Gabaabaa isin irraa ni argatu. Deebiin haasawa dhuunfaa keessatti ni mul’ata",
        1682624333832
    ),
    TranslationModel(
        "62e322e44355218e75384059_635903fb4d63adb0717fa41c_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "635903fb4d63adb0717fa41c",
        "62de9a52056fdec4014560e2",
        "Gara gubbaatti fiduu",
        1682624333832
    ),
    TranslationModel(
        "62e322e44355218e75384059_635904b64d63adb0717fa41f_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "635904b64d63adb0717fa41f",
        "62de9a52056fdec4014560e2",
        "Gubbaa irraa kaasuu",
        1682624333833
    ),
    TranslationModel(
        "62e322e44355218e75384059_635904ed4d63adb0717fa420_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "635904ed4d63adb0717fa420",
        "62de9a52056fdec4014560e2",
        "Haasaawwan filadhu",
        1682624333834
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e295eb6f60136a33ad7f23_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e295eb6f60136a33ad7f23",
        "62de9a52056fdec4014560e2",
        "Kiypaadii ",
        1682624333834
    ),
    TranslationModel(
        "62e322e44355218e75384059_63590de74d63adb0717fa429_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63590de74d63adb0717fa429",
        "62de9a52056fdec4014560e2",
        "E-Phone appilikeeshinii Ergaa Gabaabaa durtii keessan miti!",
        1682624333842
    ),
    TranslationModel(
        "62e322e44355218e75384059_63590e534d63adb0717fa42a_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63590e534d63adb0717fa42a",
        "62de9a52056fdec4014560e2",
        "E-Phone ergaawwan ergaa gabaabaa keessan qabachuu fi dalagaalee dabalataa kennuudhaan gatii dabalataa dabaluu danda'a",
        1682624333843
    ),
    TranslationModel(
        "62e322e44355218e75384059_63590ed64d63adb0717fa42b_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63590ed64d63adb0717fa42b",
        "62de9a52056fdec4014560e2",
        "Akka durtiitti filadhaa ",
        1682624333843
    ),
    TranslationModel(
        "62e322e44355218e75384059_635ae4ee4d63adb0717fa59c_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "635ae4ee4d63adb0717fa59c",
        "62de9a52056fdec4014560e2",
        "Ergaa gabaabaa Flash taasisuu",
        1682624333844
    ),
    TranslationModel(
        "62e322e44355218e75384059_635f32fa4d63adb0717fa87a_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "635f32fa4d63adb0717fa87a",
        "62de9a52056fdec4014560e2",
        "Sagalee balleessuu",
        1682624333844
    ),
    TranslationModel(
        "62e322e44355218e75384059_635f33104d63adb0717fa87b_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "635f33104d63adb0717fa87b",
        "62de9a52056fdec4014560e2",
        "Sagalee deebisuu",
        1682624333845
    ),
    TranslationModel(
        "62e322e44355218e75384059_635f33274d63adb0717fa87c_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "635f33274d63adb0717fa87c",
        "62de9a52056fdec4014560e2",
        "Dhowwuu",
        1682624333846
    ),
    TranslationModel(
        "62e322e44355218e75384059_635f33374d63adb0717fa87d_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "635f33374d63adb0717fa87d",
        "62de9a52056fdec4014560e2",
        "Heeyyamuu ",
        1682624333846
    ),
    TranslationModel(
        "62e322e44355218e75384059_62fccaaec2b04341eb24ef1a_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62fccaaec2b04341eb24ef1a",
        "62de9a52056fdec4014560e2",
        "Akkaawuntii Telebirr keessan bulchaa",
        1682624333847
    ),
    TranslationModel(
        "62e322e44355218e75384059_63614999d843814f7b0aadf1_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63614999d843814f7b0aadf1",
        "62de9a52056fdec4014560e2",
        "Kunis haasawa \${lakkaawwii} dhaabbataadhaan ni haqa.",
        1682624333847
    ),
    TranslationModel(
        "62e322e44355218e75384059_636149b9d843814f7b0aadf2_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "636149b9d843814f7b0aadf2",
        "62de9a52056fdec4014560e2",
        "Kunis ergaawwan \${lakkaawwii} dhaabbataadhaan ni haqa.",
        1682624333848
    ),
    TranslationModel(
        "62e322e44355218e75384059_63619b3cd843814f7b0aae61_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63619b3cd843814f7b0aae61",
        "62de9a52056fdec4014560e2",
        "Kuusaa keessa jira",
        1682624333848
    ),
    TranslationModel(
        "62e322e44355218e75384059_63623c51d843814f7b0aaf06_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63623c51d843814f7b0aaf06",
        "62de9a52056fdec4014560e2",
        "Ergaa gabaabaa Flash taasisuu",
        1682624333849
    ),
    TranslationModel(
        "62e322e44355218e75384059_636bc89fd843814f7b0ab760_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "636bc89fd843814f7b0ab760",
        "62de9a52056fdec4014560e2",
        "Fudhattoota",
        1682624333849
    ),
    TranslationModel(
        "62e322e44355218e75384059_6374e38c4dc77aba126e54f5_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6374e38c4dc77aba126e54f5",
        "62de9a52056fdec4014560e2",
        "Wixinee ",
        1682624333850
    ),
    TranslationModel(
        "62e322e44355218e75384059_63764e694dc77aba126e561e_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63764e694dc77aba126e561e",
        "62de9a52056fdec4014560e2",
        "Settings cufuu ",
        1682624333850
    ),
    TranslationModel(
        "62e322e44355218e75384059_63764ec24dc77aba126e561f_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63764ec24dc77aba126e561f",
        "62de9a52056fdec4014560e2",
        "Sagantaa kaa’uu",
        1682624333851
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e296466f60136a33ad7f49_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e296466f60136a33ad7f49",
        "62de9a52056fdec4014560e2",
        "Haala tajaajilaa",
        1682624333852
    ),
    TranslationModel(
        "62e322e44355218e75384059_637652e84dc77aba126e5625_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "637652e84dc77aba126e5625",
        "62de9a52056fdec4014560e2",
        "Furtuu banaa",
        1682624333852
    ),
    TranslationModel(
        "62e322e44355218e75384059_63766c624dc77aba126e564a_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63766c624dc77aba126e564a",
        "62de9a52056fdec4014560e2",
        "Afaan filadhu",
        1682624333853
    ),
    TranslationModel(
        "62e322e44355218e75384059_63766de14dc77aba126e564e_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63766de14dc77aba126e564e",
        "62de9a52056fdec4014560e2",
        "Seettaappiin cuftuu/Lock barbaachisaadha",
        1682624333853
    ),
    TranslationModel(
        "62e322e44355218e75384059_63766fdd4dc77aba126e564f_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63766fdd4dc77aba126e564f",
        "62de9a52056fdec4014560e2",
        "Koodii darbiinsaa uumuu",
        1682624333854
    ),
    TranslationModel(
        "62e322e44355218e75384059_63766fef4dc77aba126e5650_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63766fef4dc77aba126e5650",
        "62de9a52056fdec4014560e2",
        "Koodii darbiinsaa dijiitii 4 kan tajaajiloota cufuuf itti fayyadamnu galchi",
        1682624333854
    ),
    TranslationModel(
        "62e322e44355218e75384059_6376702b4dc77aba126e5651_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6376702b4dc77aba126e5651",
        "62de9a52056fdec4014560e2",
        "Koodii darbiinsaa irra deebi'ii galchaa",
        1682624333855
    ),
    TranslationModel(
        "62e322e44355218e75384059_637670404dc77aba126e5652_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "637670404dc77aba126e5652",
        "62de9a52056fdec4014560e2",
        "Yoo koodii darbiinsaa dagattan",
        1682624333856
    ),
    TranslationModel(
        "62e322e44355218e75384059_62f561bcc2b04341eb24ef03_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62f561bcc2b04341eb24ef03",
        "62de9a52056fdec4014560e2",
        "\${hanga} liqii Paakeejii Daataa",
        1682624333856
    ),
    TranslationModel(
        "62e322e44355218e75384059_637776c44dc77aba126e56ee_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "637776c44dc77aba126e56ee",
        "62de9a52056fdec4014560e2",
        "** Qabiyyeen Dhokfame **",
        1682624333857
    ),
    TranslationModel(
        "62e322e44355218e75384059_6377c1494dc77aba126e5732_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6377c1494dc77aba126e5732",
        "62de9a52056fdec4014560e2",
        "Koodii darbiinsaa galchi",
        1682624333857
    ),
    TranslationModel(
        "62e322e44355218e75384059_6377ea814dc77aba126e5754_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6377ea814dc77aba126e5754",
        "62de9a52056fdec4014560e2",
        "Gifs",
        1682624333858
    ),
    TranslationModel(
        "62e322e44355218e75384059_6377ea914dc77aba126e5755_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6377ea914dc77aba126e5755",
        "62de9a52056fdec4014560e2",
        "Istikaaroota",
        1682624333858
    ),
    TranslationModel(
        "62e322e44355218e75384059_6377eaa64dc77aba126e5756_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6377eaa64dc77aba126e5756",
        "62de9a52056fdec4014560e2",
        "Teessoo ",
        1682624333859
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e296076f60136a33ad7f2f_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e296076f60136a33ad7f2f",
        "62de9a52056fdec4014560e2",
        "Har'a",
        1682624333705
    ),
    TranslationModel(
        "62e322e44355218e75384059_6377eac74dc77aba126e5758_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6377eac74dc77aba126e5758",
        "62de9a52056fdec4014560e2",
        "Ergaa gabaabaa sagantaa baasuu",
        1682624333860
    ),
    TranslationModel(
        "62e322e44355218e75384059_6377ff574dc77aba126e575d_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6377ff574dc77aba126e575d",
        "62de9a52056fdec4014560e2",
        "Haasaawwan banaa",
        1682624333861
    ),
    TranslationModel(
        "62e322e44355218e75384059_6377ff704dc77aba126e575e_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6377ff704dc77aba126e575e",
        "62de9a52056fdec4014560e2",
        "Haasaa cufi",
        1682624333861
    ),
    TranslationModel(
        "62e322e44355218e75384059_637b82304dc77aba126e595d_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "637b82304dc77aba126e595d",
        "62de9a52056fdec4014560e2",
        "Furtuun cufuu",
        1682624333862
    ),
    TranslationModel(
        "62e322e44355218e75384059_6302039dd2b5ea5cf523d0ed_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6302039dd2b5ea5cf523d0ed",
        "62de9a52056fdec4014560e2",
        "Taayilii beeksisa saffisaa",
        1682624333862
    ),
    TranslationModel(
        "62e322e44355218e75384059_637d1f2d4dc77aba126e5a53_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "637d1f2d4dc77aba126e5a53",
        "62de9a52056fdec4014560e2",
        "Ergaa gabaabaa cufaa",
        1682624333863
    ),
    TranslationModel(
        "62e322e44355218e75384059_637d1f824dc77aba126e5a54_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "637d1f824dc77aba126e5a54",
        "62de9a52056fdec4014560e2",
        "EPhone irraa cuftuu piinitiin qofaan akka argaman taasisa .",
        1682624333864
    ),
    TranslationModel(
        "62e322e44355218e75384059_637d20c94dc77aba126e5a55_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "637d20c94dc77aba126e5a55",
        "62de9a52056fdec4014560e2",
        "Haasaa kanaan duraa cufi",
        1682624333864
    ),
    TranslationModel(
        "62e322e44355218e75384059_637d4f544dc77aba126e5a75_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "637d4f544dc77aba126e5a75",
        "62de9a52056fdec4014560e2",
        "Koodii darbiinsaa jijjiiri",
        1682624333865
    ),
    TranslationModel(
        "62e322e44355218e75384059_637d4fa94dc77aba126e5a76_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "637d4fa94dc77aba126e5a76",
        "62de9a52056fdec4014560e2",
        "Koodiin darbiinsaa jijjiirame",
        1682624333865
    ),
    TranslationModel(
        "62e322e44355218e75384059_637e98054dc77aba126e5b37_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "637e98054dc77aba126e5b37",
        "62de9a52056fdec4014560e2",
        "Halluu assentii ",
        1682624333866
    ),
    TranslationModel(
        "62e322e44355218e75384059_637f55e84dc77aba126e5ba5_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "637f55e84dc77aba126e5ba5",
        "62de9a52056fdec4014560e2",
        "Piinii sirrii hin taane",
        1682624333866
    ),
    TranslationModel(
        "62e322e44355218e75384059_637f5f114dc77aba126e5bab_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "637f5f114dc77aba126e5bab",
        "62de9a52056fdec4014560e2",
        "Halluun kun haalota dukkanaa'aa keessatti akka gaariitti hojjechuu dhiisuu danda'a",
        1682624333867
    ),
    TranslationModel(
        "62e322e44355218e75384059_637f5f694dc77aba126e5bac_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "637f5f694dc77aba126e5bac",
        "62de9a52056fdec4014560e2",
        "Halluun kun haala ifaa keessatti akka gaariitti hojjechuu dhiisuu danda'a",
        1682624333867
    ),
    TranslationModel(
        "62e322e44355218e75384059_637f5ff04dc77aba126e5bad_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "637f5ff04dc77aba126e5bad",
        "62de9a52056fdec4014560e2",
        "Durtii irra deebi'ii filadhuu",
        1682624333868
    ),
    TranslationModel(
        "62e322e44355218e75384059_637f660e4dc77aba126e5bb0_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "637f660e4dc77aba126e5bb0",
        "62de9a52056fdec4014560e2",
        "Kuusaa",
        1682624333869
    ),
    TranslationModel(
        "62e322e44355218e75384059_637f66194dc77aba126e5bb1_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "637f66194dc77aba126e5bb1",
        "62de9a52056fdec4014560e2",
        "Kuusuu baasuu",
        1682624333869
    ),
    TranslationModel(
        "62e322e44355218e75384059_62edc461439fb75ad0abe351_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62edc461439fb75ad0abe351",
        "62de9a52056fdec4014560e2",
        "Amala kana argachuuf seenuu qabda. Meeshaalee keessan hunda irratti Call-Log, Contact, fi SMS backup ni hayyamna. Tajaajila biroos galmaa'uudhaan argattu 👇 button cuqaasaa.",
        1682624333870
    ),
    TranslationModel(
        "62e322e44355218e75384059_6384e16045ae884b2a6d19c6_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6384e16045ae884b2a6d19c6",
        "62de9a52056fdec4014560e2",
        "Appii kana fayyadamuuf umriin keessan xiqqaadha",
        1682624333870
    ),
    TranslationModel(
        "62e322e44355218e75384059_6384e17045ae884b2a6d19c7_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6384e17045ae884b2a6d19c7",
        "62de9a52056fdec4014560e2",
        "Guyyaan dhalootaa seenaa dhugaa hin taane keessa jira",
        1682624333871
    ),
    TranslationModel(
        "62e322e44355218e75384059_63863b151febdbd02b484e24_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63863b151febdbd02b484e24",
        "62de9a52056fdec4014560e2",
        "Update ta'uu isaa ilaalaa",
        1682624333871
    ),
    TranslationModel(
        "62e322e44355218e75384059_639762f840f5434e4088dfbf_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "639762f840f5434e4088dfbf",
        "62de9a52056fdec4014560e2",
        "Hiriyaa kee afeeri",
        1682624333873
    ),
    TranslationModel(
        "62e322e44355218e75384059_6397632240f5434e4088dfc0_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6397632240f5434e4088dfc0",
        "62de9a52056fdec4014560e2",
        "Badhaasa qabxii E-Phone argadhaa",
        1682624333874
    ),
    TranslationModel(
        "62e322e44355218e75384059_6397635d40f5434e4088dfc1_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6397635d40f5434e4088dfc1",
        "62de9a52056fdec4014560e2",
        "Maqaa kee jalatti",
        1682624333874
    ),
    TranslationModel(
        "62e322e44355218e75384059_63a17ea240f5434e4088e1b9_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63a17ea240f5434e4088e1b9",
        "62de9a52056fdec4014560e2",
        "herrega hin argamne",
        1682624333875
    ),
    TranslationModel(
        "62e322e44355218e75384059_63a17ed840f5434e4088e1ba_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63a17ed840f5434e4088e1ba",
        "62de9a52056fdec4014560e2",
        "Kufaatii networkii yeroo harkisuu istaatiksii afeerraa",
        1682624333875
    ),
    TranslationModel(
        "62e322e44355218e75384059_63a17ef940f5434e4088e1bb_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63a17ef940f5434e4088e1bb",
        "62de9a52056fdec4014560e2",
        "Namoota quunnamtaniif qooda",
        1682624333876
    ),
    TranslationModel(
        "62e322e44355218e75384059_63a17f1340f5434e4088e1bc_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63a17f1340f5434e4088e1bc",
        "62de9a52056fdec4014560e2",
        "E-Phone hiriyoota fi maatii keessaniif baasii tokko malee qoodaa, affeeraa. Tokkoon tokkoon jijjiirraa milkaa’eef badhaasa qabxii argadhu",
        1682624333877
    ),
    TranslationModel(
        "62e322e44355218e75384059_63a17f4c40f5434e4088e1bd_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63a17f4c40f5434e4088e1bd",
        "62de9a52056fdec4014560e2",
        "Quunnamtii/bilbila filadhu",
        1682624333877
    ),
    TranslationModel(
        "62e322e44355218e75384059_63a17f6440f5434e4088e1be_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63a17f6440f5434e4088e1be",
        "62de9a52056fdec4014560e2",
        "Afeerraa Ergaa",
        1682624333878
    ),
    TranslationModel(
        "62e322e44355218e75384059_63a17f7b40f5434e4088e1bf_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63a17f7b40f5434e4088e1bf",
        "62de9a52056fdec4014560e2",
        "Ergaa afeerraa gara \${bilbiloota} baasii tokko malee ergi. Yeroo appicha install godhanii fi yeroo herrega haaraa banan badhaasa qabxii ni argattu .",
        1682624333878
    ),
    TranslationModel(
        "62e322e44355218e75384059_63a17fc340f5434e4088e1c0_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63a17fc340f5434e4088e1c0",
        "62de9a52056fdec4014560e2",
        "Haquu",
        1682624333879
    ),
    TranslationModel(
        "62e322e44355218e75384059_63a17fd540f5434e4088e1c1_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63a17fd540f5434e4088e1c1",
        "62de9a52056fdec4014560e2",
        "Bilbila Elektirooniksii/EPhone galchuu",
        1682624333880
    ),
    TranslationModel(
        "62e322e44355218e75384059_63a17feb40f5434e4088e1c2_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63a17feb40f5434e4088e1c2",
        "62de9a52056fdec4014560e2",
        "Herregoota Bilbila Elektirooniksii",
        1682624333880
    ),
    TranslationModel(
        "62e322e44355218e75384059_63a17ffe40f5434e4088e1c3_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63a17ffe40f5434e4088e1c3",
        "62de9a52056fdec4014560e2",
        "Qabxii badhaafame",
        1682624333881
    ),
    TranslationModel(
        "62e322e44355218e75384059_62e2958b6f60136a33ad7efb_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62e2958b6f60136a33ad7efb",
        "62de9a52056fdec4014560e2",
        "Kun hojiiwwan USSD waliin walqabataniif barbaachisaadha",
        1682624333895
    ),
    TranslationModel(
        "62e322e44355218e75384059_633e931cf7cab12fc7d0115d_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "633e931cf7cab12fc7d0115d",
        "62de9a52056fdec4014560e2",
        "382989a29cc9004cc5b4b723098a5663f944b48d4694df252b89caa831fa205f.png _",
        1682624333899
    ),
    TranslationModel(
        "62e322e44355218e75384059_62faddcec2b04341eb24ef12_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "62faddcec2b04341eb24ef12",
        "62de9a52056fdec4014560e2",
        "Appilikeeshiniiwwan bilbilaa durtii sirritti hojjechuuf beeksisa banamuu qabu! Mee gara Settings deemuun notification E-Phone irratti banaa.",
        1682624333903
    ),
    TranslationModel(
        "62e322e44355218e75384059_63067ad1382b32e1d363c367_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63067ad1382b32e1d363c367",
        "62de9a52056fdec4014560e2",
        "Akka Barreeffamaatti qoodaa",
        1682624333908
    ),
    TranslationModel(
        "62e322e44355218e75384059_634677b8fe8ba5d338ff90d5_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "634677b8fe8ba5d338ff90d5",
        "62de9a52056fdec4014560e2",
        "Ilaaluu",
        1682624333912
    ),
    TranslationModel(
        "62e322e44355218e75384059_63612578d843814f7b0aada0_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63612578d843814f7b0aada0",
        "62de9a52056fdec4014560e2",
        "Akka dubbifameetti filadhuu",
        1682624333928
    ),
    TranslationModel(
        "62e322e44355218e75384059_630635c6382b32e1d363c35a_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "630635c6382b32e1d363c35a",
        "62de9a52056fdec4014560e2",
        "Ofii Kootiif",
        1682624333779
    ),
    TranslationModel(
        "62e322e44355218e75384059_6376b9734dc77aba126e5694_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6376b9734dc77aba126e5694",
        "62de9a52056fdec4014560e2",
        "Erguun hin milkoofne. Irra deebiin yaaluuf cuqaasaa",
        1682624333942
    ),
    TranslationModel(
        "62e322e44355218e75384059_63612009d843814f7b0aad93_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "63612009d843814f7b0aad93",
        "62de9a52056fdec4014560e2",
        "Ergaa gabaabaa durtii Barbaachisa",
        1682624333944
    ),
    TranslationModel(
        "62e322e44355218e75384059_637652de4dc77aba126e5624_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "637652de4dc77aba126e5624",
        "62de9a52056fdec4014560e2",
        "Yeroo ammaa SMS keessan cufameera",
        1682624333965
    ),
    TranslationModel(
        "62e322e44355218e75384059_635905294d63adb0717fa421_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "635905294d63adb0717fa421",
        "62de9a52056fdec4014560e2",
        "\${lakkaawwii} Filatameera",
        1682624333966
    ),
    TranslationModel(
        "62e322e44355218e75384059_637fd0cb4dc77aba126e5c20_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "637fd0cb4dc77aba126e5c20",
        "62de9a52056fdec4014560e2",
        "Yeroo darbe sagantaa baasuun hin hayyamamu",
        1682624334001
    ),
    TranslationModel(
        "62e322e44355218e75384059_6377eab74dc77aba126e5757_62de9a52056fdec4014560e2",
        "62e322e44355218e75384059",
        "6377eab74dc77aba126e5757",
        "62de9a52056fdec4014560e2",
        "Bilbila ",
        1682624333860
    ),
    TranslationModel(
        "62de8e6b19e0e98b2754e9a9_645964ba2c6f30a7f16b7f60_62de9a52056fdec4014560e2",
        "62de8e6b19e0e98b2754e9a9",
        "645964ba2c6f30a7f16b7f60",
        "62de9a52056fdec4014560e2",
        "The result from the USSD operator is unknown. Please try again in a few minutes.",
        1683580180616
    ),
    TranslationModel(
        "62dea6c3dc04c827dbbc4ff6_645964ba2c6f30a7f16b7f60_62de9a52056fdec4014560e2",
        "62dea6c3dc04c827dbbc4ff6",
        "645964ba2c6f30a7f16b7f60",
        "62de9a52056fdec4014560e2",
        "ከ USSD ኦፕሬተር የተገኘው ውጤት አይታወቅም. እባክዎ ከጥቂት ደቂቃዎች በኋላ እንደገና ይሞክሩ።",
        1683580180617
    ),
    TranslationModel(
        "62de8e6b19e0e98b2754e9a9_645ae4ae2c6f30a7f16b9eee_62de9a52056fdec4014560e2",
        "62de8e6b19e0e98b2754e9a9",
        "645ae4ae2c6f30a7f16b9eee",
        "62de9a52056fdec4014560e2",
        "Amount",
        1683678443547
    ),
    TranslationModel(
        "62dea6c3dc04c827dbbc4ff6_645ae4ae2c6f30a7f16b9eee_62de9a52056fdec4014560e2",
        "62dea6c3dc04c827dbbc4ff6",
        "645ae4ae2c6f30a7f16b9eee",
        "62de9a52056fdec4014560e2",
        "የገንዘብ መጠን",
        1683678443548
    )

)
