/*
 * Adds a save time to a ReceiverAddress and builds a text key from its receiver fields; toString
 * returns that same key.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class TimestampedKey extends ReceiverAddress {

    @SerializedName("saveTime")
    private final long saveTime;

    public TimestampedKey(long saveTime) {
        this.saveTime = saveTime;
    }

    /**
     * Only country and city are replaced by "" when null; the other parts are joined as returned,
     * so a null one appears as "null". Example: A, 1, X, VN, HN, P gives "A-1-X,VN$HNP", with the
     * province following the city and no separator between them.
     */
    public final String buildKey() {
        String receiverNameNonNull = getReceiverName();
        String receiverPhoneNonNull = getReceiverPhone();
        String receiverAddressDetailNonNull = getReceiverAddressDetail();
        String countryNonNull = getCountry() != null ? getCountry() : "";
        String cityNonNull = getCity() != null ? getCity() : "";
        return receiverNameNonNull + '-' + receiverPhoneNonNull + '-' + receiverAddressDetailNonNull + ',' + countryNonNull + '$' + cityNonNull + getProvince();
    }

    public final long getSaveTime() {
        return this.saveTime;
    }

    public String toString() {
        return buildKey();
    }
}
