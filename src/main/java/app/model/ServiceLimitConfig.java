/*
 * Limits for express, cargo and upstairs delivery orders, held as boxed numbers and read through
 * getters only. The constructor fills most of them from DeliveryNavigator.INSTANCE and, for the
 * express limits, from either the app repository or fixed numbers, so
 * BaseApplication.getInstance() must be usable before an instance is created. The cargo COD and
 * insurance bounds and the maximum cargo weight come from field initializers instead. When Gson
 * builds an instance through the no-argument constructor, all these values act as defaults that
 * any key present in the JSON replaces.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import app.core.BaseApplication;
import app.core.DeliveryNavigator;

public final class ServiceLimitConfig {

    public final Double getCargoAllowMaxCod() {
        return this.cargoAllowMaxCod;
    }

    public final Double getCargoAllowMaxInsurancevalue() {
        return this.cargoAllowMaxInsurancevalue;
    }

    public final Double getCargoAllowMaxWeight() {
        return this.cargoAllowMaxWeight;
    }

    public final Double getCargoAllowMinCod() {
        return this.cargoAllowMinCod;
    }

    public final Double getCargoAllowMinInsurancevalue() {
        return this.cargoAllowMinInsurancevalue;
    }

    public final Double getCargoAllowMinWeight() {
        return this.cargoAllowMinWeight;
    }

    public final Integer getCargoChildBillMaxCount() {
        return this.cargoChildBillMaxCount;
    }

    public final Double getCargoChildMinWeight() {
        return this.cargoChildMinWeight;
    }

    public final Double getExpressAllowMaxCodValue() {
        return this.expressAllowMaxCodValue;
    }

    public final Double getExpressAllowMaxInsuranceValue() {
        return this.expressAllowMaxInsuranceValue;
    }

    public final Double getExpressAllowMaxWeight() {
        return this.expressAllowMaxWeight;
    }

    public final Double getExpressAllowMinCodValue() {
        return this.expressAllowMinCodValue;
    }

    public final Double getExpressAllowMinInsuranceValue() {
        return this.expressAllowMinInsuranceValue;
    }

    public final Double getExpressAllowMinWeight() {
        return this.expressAllowMinWeight;
    }

    public final Integer getUpstairsDeliveryLiftMaxFloor() {
        return this.upstairsDeliveryLiftMaxFloor;
    }

    public final Integer getUpstairsDeliveryLiftMinFloor() {
        return this.upstairsDeliveryLiftMinFloor;
    }

    public final Integer getUpstairsDeliveryMaxFloor() {
        return this.upstairsDeliveryMaxFloor;
    }

    public final Double getUpstairsDeliveryMaxLength() {
        return this.upstairsDeliveryMaxLength;
    }

    public final Double getUpstairsDeliveryMaxWeight() {
        return this.upstairsDeliveryMaxWeight;
    }

    public final Integer getUpstairsDeliveryMinFloor() {
        return this.upstairsDeliveryMinFloor;
    }

    @SerializedName("expressAllowMinInsuranceValue")
    private Double expressAllowMinInsuranceValue;
    @SerializedName("expressAllowMaxInsuranceValue")
    private Double expressAllowMaxInsuranceValue;
    @SerializedName("expressAllowMinCodValue")
    private Double expressAllowMinCodValue;
    @SerializedName("expressAllowMaxCodValue")
    private Double expressAllowMaxCodValue;
    @SerializedName("expressAllowMinWeight")
    private Double expressAllowMinWeight;
    @SerializedName("expressAllowMaxWeight")
    private Double expressAllowMaxWeight;

    /**
     * Cargo COD bounds default to 1.0 and 5000000.0, and cargoAllowMaxWeight below defaults to
     * 150.0. The constructor leaves these alone, so they keep these values unless the JSON
     * supplies them.
     */
    @SerializedName("cargoAllowMinCod")
    private Double cargoAllowMinCod = 1d;
    @SerializedName("cargoAllowMaxCod")
    private Double cargoAllowMaxCod = 5000000D;
    /**
     * Copies the COD bounds' starting values, 1.0 here and 5000000.0 for the maximum, once at
     * construction. A later change to the COD fields, for example by Gson, does not carry over to
     * the insurance bounds.
     */
    @SerializedName("cargoAllowMinInsurancevalue")
    private Double cargoAllowMinInsurancevalue = cargoAllowMinCod;
    @SerializedName("cargoAllowMaxInsurancevalue")
    private Double cargoAllowMaxInsurancevalue = cargoAllowMaxCod;
    /**
     * cargoAllowMinWeight has no initializer. The constructor sets it from
     * DeliveryNavigator.INSTANCE.getMinWeight(), the same call that fills cargoChildMinWeight.
     */
    @SerializedName("cargoAllowMinWeight")
    private Double cargoAllowMinWeight;
    @SerializedName("cargoAllowMaxWeight")
    private Double cargoAllowMaxWeight = 150D;

    /**
     * The upstairs and child-bill fields start null here and are all assigned in the constructor.
     */
    @SerializedName("upstairsDeliveryMinFloor")
    private Integer upstairsDeliveryMinFloor;
    @SerializedName("upstairsDeliveryMaxFloor")
    private Integer upstairsDeliveryMaxFloor;
    @SerializedName("upstairsDeliveryMaxWeight")
    private Double upstairsDeliveryMaxWeight;
    @SerializedName("upstairsDeliveryMaxLength")
    private Double upstairsDeliveryMaxLength;
    @SerializedName("upstairsDeliveryLiftMinFloor")
    private Integer upstairsDeliveryLiftMinFloor;
    @SerializedName("upstairsDeliveryLiftMaxFloor")
    private Integer upstairsDeliveryLiftMaxFloor;

    @SerializedName("cargoChildBillMaxCount")
    private Integer cargoChildBillMaxCount;
    @SerializedName("cargoChildMinWeight")
    private Double cargoChildMinWeight;

    /**
     * Runs after the field initializers, so values set here replace them. It reads
     * BaseApplication.getInstance() and DeliveryNavigator.INSTANCE at construction time.
     */
    public ServiceLimitConfig() {
        // Each assignment here replaces a null starting value. None of them reads another field of
        // this class, so their order only affects the order in which the outside getters are
        // called.
        cargoAllowMinWeight = DeliveryNavigator.INSTANCE.getMinWeight();
        // Vietnamese users take the express limits from the repository, the others use fixed defaults
        expressAllowMinCodValue = (BaseApplication.getInstance().isVietnamUser()) ? BaseApplication.getInstance().getRepository().getMinCodValue() : 0D;
        // For users other than Vietnam users, the express bounds are fixed: COD 0 to 2000,
        // insurance 300 to 5000, and a maximum weight of 15. For Vietnam users, each bound comes
        // from its own getRepository() call.
        expressAllowMaxCodValue =(BaseApplication.getInstance().isVietnamUser()) ? BaseApplication.getInstance().getRepository().getMaxCodValue() : 2000D;
        expressAllowMinInsuranceValue = (BaseApplication.getInstance().isVietnamUser()) ? BaseApplication.getInstance().getRepository().getMinInsuranceValue() : 300D;
        expressAllowMaxInsuranceValue = (BaseApplication.getInstance().isVietnamUser()) ? BaseApplication.getInstance().getRepository().getMaxInsuranceValue() : 5000D;
        expressAllowMaxWeight = (BaseApplication.getInstance().isVietnamUser())?BaseApplication.getInstance().getRepository().getMaxWeight(): 15D;
        // The express minimum weight is a fixed 0.01 for every user, with no Vietnam branch.
        expressAllowMinWeight = 0.01;
        // Each of the six upstairs limits is read once from DeliveryNavigator.INSTANCE at
        // construction, so later changes there do not reach an existing instance.
        upstairsDeliveryMinFloor = DeliveryNavigator.INSTANCE.getUpstairsMinFloor();
        upstairsDeliveryMaxFloor = DeliveryNavigator.INSTANCE.getUpstairsMaxFloor();
        upstairsDeliveryMaxWeight = DeliveryNavigator.INSTANCE.getTimeout();
        upstairsDeliveryMaxLength = DeliveryNavigator.INSTANCE.getRate();
        upstairsDeliveryLiftMinFloor = DeliveryNavigator.INSTANCE.getCountDefault();
        upstairsDeliveryLiftMaxFloor = DeliveryNavigator.INSTANCE.getMaxLimit();
        // cargoChildBillMaxCount is likewise a one-time read of getMaxCount().
        cargoChildBillMaxCount = DeliveryNavigator.INSTANCE.getMaxCount();
        // cargoChildMinWeight and cargoAllowMinWeight both come from getMinWeight(), so they start
        // equal unless the JSON sets one of them.
        cargoChildMinWeight = DeliveryNavigator.INSTANCE.getMinWeight();
    }
}
