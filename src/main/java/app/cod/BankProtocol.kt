/*
 * Holds bank account details that Gson fills from JSON by serialized name, and gives value
 * semantics over all 36 of its properties. equals and hashCode read the same properties, so two
 * instances that compare equal also hash equal, as long as the untyped Any? values behave the same
 * way. toString prints each property for logs. This class's own code never reassigns a property.
 */
package app.cod

import com.google.gson.annotations.SerializedName

/**
 * The no-argument constructor runs the initializers, so a key missing from the JSON leaves null, 0
 * or false.
 */
class BankProtocol {
    @SerializedName("bankAccount")
    val bankAccount: String? = null

    @SerializedName("bankBranchName")
    val bankBranchName: String? = null

    /**
     * Typed Any?, so it holds whatever value type the parser produced, and equals and hashCode
     * then depend on that runtime type. A number and its text form are different objects and do
     * not compare equal.
     */
    @SerializedName("bankId")
    val bankId: Any? = null

    @SerializedName("bankName")
    val bankName: String? = null

    @SerializedName("bankNumber")
    val bankNumber: String? = null

    /**
     * Non-null Long that defaults to 0, so an absent id and an explicit 0 cannot be told apart
     * after parsing.
     */
    @SerializedName("bankProvinceId")
    val bankProvinceId: Long = 0

    @SerializedName("bankProvinceName")
    val bankProvinceName: String? = null

    /**
     * Defaults to false when the key is absent, so absent and false compare equal.
     */
    @SerializedName("contractCustomer")
    val contractCustomer: Boolean = false

    @SerializedName("createdTime")
    val createdTime: Any? = null

    @SerializedName("creatorId")
    val creatorId: Any? = null

    @SerializedName("creatorName")
    val creatorName: Any? = null

    @SerializedName("domainId")
    val domainId: Any? = null

    @SerializedName("domainName")
    val domainName: Any? = null

    @SerializedName("endTime")
    val endTime: Any? = null

    @SerializedName("id")
    val id: Any? = null

    @SerializedName("lockVersion")
    val lockVersion: Any? = null

    @SerializedName("openAccount")
    val openAccount: String? = null

    @SerializedName("openBankCode")
    val openBankCode: String? = null

    @SerializedName("operate")
    val operate: Any? = null

    @SerializedName("operations")
    val operations: Any? = null

    @SerializedName("reMark")
    val reMark: Any? = null

    @SerializedName("startTime")
    val startTime: Any? = null

    /**
     * udf1 to udf8 are untyped like the other Any? fields and take part in equals, hashCode and
     * toString.
     */
    @SerializedName("udf1")
    val udf1: Any? = null

    @SerializedName("udf2")
    val udf2: Any? = null

    @SerializedName("udf3")
    val udf3: Any? = null

    @SerializedName("udf4")
    val udf4: Any? = null

    @SerializedName("udf5")
    val udf5: Any? = null

    @SerializedName("udf6")
    val udf6: Any? = null

    @SerializedName("udf7")
    val udf7: Any? = null

    @SerializedName("udf8")
    val udf8: Any? = null

    @SerializedName("updateSiteId")
    val updateSiteId: Any? = null

    @SerializedName("updateSiteName")
    val updateSiteName: Any? = null

    @SerializedName("updatedTime")
    val updatedTime: Any? = null

    @SerializedName("updatorId")
    val updatorId: Any? = null

    @SerializedName("updatorName")
    val updatorName: Any? = null

    @SerializedName("userId")
    val userId: Any? = null

    /**
     * Checks identity first, then type; since the class is final, only another BankProtocol
     * passes. Each property is then compared with ==, which treats two nulls as equal, and the
     * first difference returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BankProtocol) return false
        if (bankAccount != other.bankAccount) return false
        if (bankBranchName != other.bankBranchName) return false
        if (bankId != other.bankId) return false
        if (bankName != other.bankName) return false
        if (bankNumber != other.bankNumber) return false
        if (bankProvinceId != other.bankProvinceId) return false
        if (bankProvinceName != other.bankProvinceName) return false
        if (createdTime != other.createdTime) return false
        if (creatorId != other.creatorId) return false
        if (creatorName != other.creatorName) return false
        if (domainId != other.domainId) return false
        if (domainName != other.domainName) return false
        if (endTime != other.endTime) return false
        if (id != other.id) return false
        if (lockVersion != other.lockVersion) return false
        if (openAccount != other.openAccount) return false
        if (openBankCode != other.openBankCode) return false
        if (operate != other.operate) return false
        if (operations != other.operations) return false
        if (reMark != other.reMark) return false
        if (startTime != other.startTime) return false
        if (udf1 != other.udf1) return false
        if (udf2 != other.udf2) return false
        if (udf3 != other.udf3) return false
        if (udf4 != other.udf4) return false
        if (udf5 != other.udf5) return false
        if (udf6 != other.udf6) return false
        if (udf7 != other.udf7) return false
        if (udf8 != other.udf8) return false
        if (updateSiteId != other.updateSiteId) return false
        if (updateSiteName != other.updateSiteName) return false
        if (updatedTime != other.updatedTime) return false
        if (updatorId != other.updatorId) return false
        if (updatorName != other.updatorName) return false
        if (userId != other.userId) return false
        // contractCustomer is compared last though it is declared earlier; the order only affects
        // which difference is found first, not the result.
        if (contractCustomer != other.contractCustomer) return false
        return true
    }

    /**
     * Folds each property into result as result = 31 * result + hash, over the same property set
     * equals uses. Calls such as bankAccount.hashCode() on a nullable value use Kotlin's
     * Any?.hashCode(), which gives 0 for null, the same as the ?: 0 form used for bankName. Int
     * arithmetic wraps on overflow. Example fold of the hashes 3 then 5: 31 * 3 + 5 = 98.
     */
    override fun hashCode(): Int {
        var result = bankAccount.hashCode()
        result = 31 * result + bankBranchName.hashCode()
        result = 31 * result + bankId.hashCode()
        result = 31 * result + (bankName?.hashCode() ?: 0)
        result = 31 * result + bankNumber.hashCode()
        // The Long hash mixes the high and low 32 bits; the default 0 hashes to 0.
        result = 31 * result + bankProvinceId.hashCode()
        result = 31 * result + (bankProvinceName?.hashCode() ?: 0)
        result = 31 * result + createdTime.hashCode()
        result = 31 * result + creatorId.hashCode()
        result = 31 * result + creatorName.hashCode()
        result = 31 * result + domainId.hashCode()
        result = 31 * result + domainName.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + lockVersion.hashCode()
        result = 31 * result + openAccount.hashCode()
        result = 31 * result + openBankCode.hashCode()
        result = 31 * result + operate.hashCode()
        result = 31 * result + operations.hashCode()
        result = 31 * result + reMark.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + udf1.hashCode()
        result = 31 * result + udf2.hashCode()
        result = 31 * result + udf3.hashCode()
        result = 31 * result + udf4.hashCode()
        result = 31 * result + udf5.hashCode()
        result = 31 * result + udf6.hashCode()
        result = 31 * result + udf7.hashCode()
        result = 31 * result + udf8.hashCode()
        result = 31 * result + updateSiteId.hashCode()
        result = 31 * result + updateSiteName.hashCode()
        result = 31 * result + updatedTime.hashCode()
        result = 31 * result + updatorId.hashCode()
        result = 31 * result + updatorName.hashCode()
        result = 31 * result + userId.hashCode()
        // Boolean hashes are 1231 for true and 1237 for false, so the flag's two states give
        // different results when all other fields match.
        result = 31 * result + contractCustomer.hashCode()
        return result
    }

    /**
     * The text opens with the label ProtocolCod and lists every property as name=value, with null
     * shown as null.
     */
    override fun toString(): String {
        return "ProtocolCod(bankAccount=$bankAccount, bankBranchName=$bankBranchName, bankId=$bankId, bankName=$bankName, bankNumber=$bankNumber, bankProvinceId=$bankProvinceId, bankProvinceName=$bankProvinceName, createdTime=$createdTime, creatorId=$creatorId, creatorName=$creatorName, domainId=$domainId, domainName=$domainName, endTime=$endTime, id=$id, lockVersion=$lockVersion, openAccount=$openAccount, openBankCode=$openBankCode, operate=$operate, operations=$operations, reMark=$reMark, startTime=$startTime, udf1=$udf1, udf2=$udf2, udf3=$udf3, udf4=$udf4, udf5=$udf5, udf6=$udf6, udf7=$udf7, udf8=$udf8, updateSiteId=$updateSiteId, updateSiteName=$updateSiteName, updatedTime=$updatedTime, updatorId=$updatorId, updatorName=$updatorName, userId=$userId, contractCustomer=$contractCustomer)"
    }


}
