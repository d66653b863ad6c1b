package app.core

import R.AdministrativeDivision

/**
 * True when the parsed address gave at least one division and every one names its province and
 * city.
 */
fun isAllFieldsValid(divisions: List<AdministrativeDivision>?): Boolean =
    !divisions.isNullOrEmpty() && divisions.all { it.isComplete }
