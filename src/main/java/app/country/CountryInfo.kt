package app.country

/** The picker's country (model.Country) under the name the picker's adapters give it. */
typealias CountryInfo = model.Country
