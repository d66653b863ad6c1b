/*
 * Gson model for a parsed address that has two division levels.
 */
package R

import com.google.gson.annotations.SerializedName

class AddressInfo {
    @SerializedName("address")
    val address: String? = null

    @SerializedName("administrativeDivisionL2")
    val administrativeDivisionL2: AdministrativeDivision? = null

    @SerializedName("administrativeDivisionL3")
    val administrativeDivisionL3: AdministrativeDivision? = null

    @SerializedName("dataType")
    private val dataType: String? = null

    @SerializedName("level")
    val level: Int? = null

    /**
     * True only when dataType is exactly ADDRESSBOOK; a null or differently cased value gives
     * false.
     */
    val isAddressBook: Boolean
        get() = "ADDRESSBOOK" == dataType
}
