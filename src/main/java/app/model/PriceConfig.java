/*
 * Holds the COD, insurance, weight-style, fee-cap and tier limits for one shipment, starting from
 * defaults and then narrowed for one service type by applyConfig. The constructor sets these
 * fields, several of them from DeliveryNavigator.INSTANCE getters read at construction.
 * applyConfig then rewrites fields in place. What it writes depends on three things: whether a
 * ServiceLimitConfig is given, the user's region as reported by BaseApplication, and the service
 * type 1, 2 or 3. It returns the same object. Every field is public and most also have getters, so
 * callers can read or change values directly.
 */
package app.model;

import app.core.BaseApplication;
import app.core.DeliveryNavigator;

public final class PriceConfig {
    /**
     * The constructor never sets the three rate minimums, so they start at 0.0; only the Malaysian
     * branches of applyConfig assign them, always to 0.0 together with their fee caps.
     */
    public double firstRateMin;
    public double secondRateMin;
    public double thirdRateMin;
    /**
     * Boxed Doubles, but the constructor and every branch of applyConfig store non-null values, so
     * a getter returns null only if a caller writes null into the public field.
     */
    public Double codRateMin;
    public Double codMaxLimit;
    public Double insuranceMaxLimit;
    public Double insuranceRateMin;
    /**
     * Neither the constructor nor applyConfig touches enabled or minCount, so they stay false and
     * 0 until their setters or the public fields change them.
     */
    public boolean enabled;

    /**
     * In applyConfig this pair is filled from the config's minimum and maximum weight getters,
     * cargo or express depending on the branch. The constructor starts them at getMinWeight() and
     * 150.0.
     */
    public double codFeeCap;
    public double codFeeRatio;


    /**
     * All three caps start at 180.0. The Malaysian branches replace them with 400.0 for service
     * type 2 and 150.0 for types 1 and 3. The Vietnamese branches leave them as they are.
     */
    public double firstFeeCap;
    public double secondFeeCap;
    public double thirdFeeCap;
    /**
     * The six tier values start from DeliveryNavigator getters. Only the Malaysian type 2 branches
     * reassign them: from the upstairs-delivery config values when a config is given, otherwise
     * from the same getters again.
     */
    public int tierA;
    public int tierB;
    public double tierRateA;
    public double tierRateB;
    public int tierCountA;
    public int tierCountB;

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * After construction, only the Vietnamese branch with a non-null config reassigns
     * fallbackCount and fallbackRate, from the child-bill max count and the child minimum weight.
     */
    public int fallbackCount;

    public double fallbackRate;

    public final double getFallbackRate() {
        return fallbackRate;
    }

    public final Double getCodMaxLimit() {
        return codMaxLimit;
    }

    public final Double getCodRateMin() {
        return codRateMin;
    }

    public final double getThirdFeeCap() {
        return thirdFeeCap;
    }

    public final double getThirdRateMin() {
        return thirdRateMin;
    }

    public final Double getInsuranceMaxLimit() {
        return insuranceMaxLimit;
    }

    public final Double getInsuranceRateMin() {
        return insuranceRateMin;
    }

    public final double getFirstFeeCap() {
        return firstFeeCap;
    }

    public final double getFirstRateMin() {
        return firstRateMin;
    }

    public final int getFallbackCount() {
        return fallbackCount;
    }


    public int minCount;

    public final int getMinCount() {
        return this.minCount;
    }

    public final void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public final int getTierCountB() {
        return tierCountB;
    }

    public final int getTierCountA() {
        return tierCountA;
    }

    public final int getTierB() {
        return tierB;
    }

    public final double getTierRateB() {
        return tierRateB;
    }

    public final double getTierRateA() {
        return tierRateA;
    }

    public final int getTierA() {
        return tierA;
    }

    public final double getCodFeeCap() {
        return codFeeCap;
    }

    public final double getCodFeeRatio() {
        return codFeeRatio;
    }

    public final double getSecondFeeCap() {
        return secondFeeCap;
    }

    public final double getSecondRateMin() {
        return secondRateMin;
    }


    /**
     * Defaults are fixed at creation. The navigator getters are read once here, and codFeeRatio
     * and fallbackRate both start from getMinWeight(). A later change in what those getters return
     * reaches an existing instance only through the applyConfig paths that read them again.
     */
    public PriceConfig() {
        this.codRateMin = 1.0;
        this.codMaxLimit = 5000000.0;

        this.insuranceMaxLimit = 5000000.0;
        this.insuranceRateMin = 1.0;
        this.codFeeRatio = DeliveryNavigator.INSTANCE.getMinWeight();
        this.codFeeCap = 150.0;

        this.firstFeeCap = 180.0;
        this.secondFeeCap = 180.0;
        this.thirdFeeCap = 180.0;
        this.tierA = DeliveryNavigator.INSTANCE.getCodeA();
        this.tierB = DeliveryNavigator.INSTANCE.getCodeB();
        this.tierRateA = DeliveryNavigator.INSTANCE.getTimeout();
        this.tierRateB = DeliveryNavigator.INSTANCE.getRate();
        this.tierCountA = DeliveryNavigator.INSTANCE.getCountDefault();
        this.tierCountB = DeliveryNavigator.INSTANCE.getMaxLimit();

        this.fallbackCount = DeliveryNavigator.INSTANCE.getMaxCount();
        this.fallbackRate = DeliveryNavigator.INSTANCE.getMinWeight();
    }

    // Applies the server limits for the given service type, or the regional defaults when none are given
    public final PriceConfig applyConfig(int serviceType, ServiceLimitConfig limitConfig) {
        // With no config, built-in regional values are used. Vietnam keeps the constructor
        // defaults. Malaysia overwrites fields by service type. Any other region falls through to
        // the final return with nothing changed.
        if (limitConfig == null) {
            BaseApplication.Companion companion = BaseApplication.Companion;
            if (companion.getInstance().isVietnamUser()) {
                return this;
            }

            if (companion.getInstance().isMalaysiaUser()) {
                // First Malaysian step, which sets COD, insurance and the weight pair by service
                // type. Type 1 sets all six values. Type 2 sets the insurance limits, the weight
                // pair and the tiers but keeps the COD limits. Type 3 sets only the weight pair,
                // so on a fresh instance its COD and insurance limits stay at 1.0 and 5000000.0.
                if (serviceType != 1) {
                    if (serviceType != 2) {
                        if (serviceType == 3) {
                            this.codFeeRatio = 0.01;
                            this.codFeeCap = 15.0;
                        }
                    } else {
                        this.insuranceRateMin = 2.0;
                        this.insuranceMaxLimit = 9999.0;
                        this.codFeeRatio = DeliveryNavigator.INSTANCE.getFee();
                        this.codFeeCap = 9999.0;
                        this.tierA = DeliveryNavigator.INSTANCE.getCodeA();
                        this.tierB = DeliveryNavigator.INSTANCE.getCodeB();
                        this.tierRateA = DeliveryNavigator.INSTANCE.getTimeout();
                        this.tierRateB = DeliveryNavigator.INSTANCE.getRate();
                        this.tierCountA = DeliveryNavigator.INSTANCE.getCountDefault();
                        this.tierCountB = DeliveryNavigator.INSTANCE.getMaxLimit();
                    }
                } else {
                    this.codRateMin = 0.0;
                    this.codMaxLimit = 2000.0;
                    this.insuranceRateMin = 300.0;
                    this.insuranceMaxLimit = 5000.0;
                    this.codFeeRatio = 0.01;
                    this.codFeeCap = 15.0;
                }

                // Second step, which sets the fee caps. Type 2 gets 400.0 and returns at once; a
                // type other than 1, 2 or 3 returns with nothing set; types 1 and 3 fall through
                // to the 150.0 caps below.
                if (serviceType != 1) {
                    if (serviceType == 2) {
                        this.firstRateMin = 0.0;
                        this.firstFeeCap = 400.0;
                        this.secondRateMin = 0.0;
                        this.secondFeeCap = 400.0;
                        this.thirdRateMin = 0.0;
                        this.thirdFeeCap = 400.0;
                        return this;
                    }

                    if (serviceType != 3) {
                        return this;
                    }
                }

                this.firstRateMin = 0.0;
                this.firstFeeCap = 150.0;
                this.secondRateMin = 0.0;
                this.secondFeeCap = 150.0;
                this.thirdRateMin = 0.0;
                this.thirdFeeCap = 150.0;
            }
        } else {
            BaseApplication.Companion companion = BaseApplication.Companion;
            // With a config, the Vietnamese branch ignores serviceType and copies eight values.
            // For each null the config returns, it falls back to the constructor's own constant or
            // navigator getter, and it never touches the fee caps or tiers.
            if (companion.getInstance().isVietnamUser()) {
                Double limit;
                limit = limitConfig.getCargoAllowMinCod();
                if (limit == null) {
                    limit = Double.valueOf(1.0);
                }

                this.codRateMin = limit;
                limit = limitConfig.getCargoAllowMaxCod();
                if (limit == null) {
                    limit = Double.valueOf(5000000.0);
                }

                this.codMaxLimit = limit;
                limit = limitConfig.getCargoAllowMinInsurancevalue();
                if (limit == null) {
                    limit = Double.valueOf(1.0);
                }

                this.insuranceRateMin = limit;
                limit = limitConfig.getCargoAllowMaxInsurancevalue();
                if (limit == null) {
                    limit = Double.valueOf(5000000.0);
                }

                this.insuranceMaxLimit = limit;
                // The config's weight bounds fill the weight pair. For example, a max weight of
                // 30.0 and no min weight give codFeeCap 30.0 and codFeeRatio from getMinWeight().
                limit = limitConfig.getCargoAllowMinWeight();
                double value;
                if (limit != null) {
                    value = limit;
                } else {
                    value = DeliveryNavigator.INSTANCE.getMinWeight();
                }

                this.codFeeRatio = value;
                limit = limitConfig.getCargoAllowMaxWeight();
                if (limit != null) {
                    value = limit;
                } else {
                    value = 150.0;
                }

                this.codFeeCap = value;
                // Child-bill values fill the fallback pair, so a null count falls back to
                // getMaxCount() and a null weight to getMinWeight().
                Integer childCount = limitConfig.getCargoChildBillMaxCount();
                int countValue;
                if (childCount != null) {
                    countValue = childCount;
                } else {
                    countValue = DeliveryNavigator.INSTANCE.getMaxCount();
                }

                this.fallbackCount = countValue;
                limit = limitConfig.getCargoChildMinWeight();
                if (limit != null) {
                    value = limit;
                } else {
                    value = DeliveryNavigator.INSTANCE.getMinWeight();
                }

                this.fallbackRate = value;
            } else if (companion.getInstance().isMalaysiaUser()) {
                if (serviceType != 1) {
                    if (serviceType != 2) {
                        // Type 3 reads COD and insurance limits from the cargo getters but its
                        // weight pair from the express getters. The fallbacks, in assignment
                        // order, are 0.0, 2000.0, 300.0, 5000.0, 0.01 and 15.0.
                        if (serviceType == 3) {
                            Double limit;
                            limit = limitConfig.getCargoAllowMinCod();
                            double value;
                            if (limit != null) {
                                value = limit;
                            } else {
                                value = 0.0;
                            }

                            this.codRateMin = value;
                            limit = limitConfig.getCargoAllowMaxCod();
                            if (limit != null) {
                                value = limit;
                            } else {
                                value = 2000.0;
                            }

                            this.codMaxLimit = value;
                            limit = limitConfig.getCargoAllowMinInsurancevalue();
                            if (limit != null) {
                                value = limit;
                            } else {
                                value = 300.0;
                            }

                            this.insuranceRateMin = value;
                            limit = limitConfig.getCargoAllowMaxInsurancevalue();
                            if (limit != null) {
                                value = limit;
                            } else {
                                value = 5000.0;
                            }

                            this.insuranceMaxLimit = value;
                            Double weight;
                            weight = limitConfig.getExpressAllowMinWeight();
                            if (weight != null) {
                                value = weight;
                            } else {
                                value = 0.01;
                            }

                            this.codFeeRatio = value;
                            weight = limitConfig.getExpressAllowMaxWeight();
                            if (weight != null) {
                                value = weight;
                            } else {
                                value = 15.0;
                            }

                            this.codFeeCap = value;
                        }
                    } else {
                        // Type 2 reads the cargo COD and insurance limits with fallbacks 0.0,
                        // 2000.0, 300.0 and 5000.0. These insurance fallbacks are not the 2.0 and
                        // 9999.0 the no-config branch uses for type 2. It then takes the weight
                        // pair from the cargo weights, falling back to getFee() and 9999.0.
                        Double limit;
                        double value;
                        limit = limitConfig.getCargoAllowMinCod();
                        if (limit != null) {
                            value = limit;
                        } else {
                            value = 0.0;
                        }

                        this.codRateMin = value;
                        limit = limitConfig.getCargoAllowMaxCod();
                        if (limit != null) {
                            value = limit;
                        } else {
                            value = 2000.0;
                        }

                        this.codMaxLimit = value;
                        limit = limitConfig.getCargoAllowMinInsurancevalue();
                        if (limit != null) {
                            value = limit;
                        } else {
                            value = 300.0;
                        }

                        this.insuranceRateMin = value;
                        limit = limitConfig.getCargoAllowMaxInsurancevalue();
                        if (limit != null) {
                            value = limit;
                        } else {
                            value = 5000.0;
                        }

                        this.insuranceMaxLimit = value;
                        limit = limitConfig.getCargoAllowMinWeight();
                        if (limit != null) {
                            value = limit;
                        } else {
                            value = DeliveryNavigator.INSTANCE.getFee();
                        }

                        this.codFeeRatio = value;
                        limit = limitConfig.getCargoAllowMaxWeight();
                        if (limit != null) {
                            value = limit;
                        } else {
                            value = 9999.0;
                        }

                        this.codFeeCap = value;
                        Integer floor;
                        // Each tier field takes the upstairs value read just before it. For
                        // example, a min floor of 3 with no lift max floor gives tierA 3 and tierB
                        // from getCodeB().
                        floor = limitConfig.getUpstairsDeliveryMinFloor();
                        int tierValue;
                        int tierBound;
                        if (floor != null) {
                            tierValue = floor;
                        } else {
                            tierValue = DeliveryNavigator.INSTANCE.getCodeA();
                        }

                        this.tierA = tierValue;
                        floor = limitConfig.getUpstairsDeliveryLiftMaxFloor();
                        if (floor != null) {
                            tierBound = floor;
                        } else {
                            tierBound = DeliveryNavigator.INSTANCE.getCodeB();
                        }

                        this.tierB = tierBound;
                        limit = limitConfig.getUpstairsDeliveryMaxWeight();
                        if (limit != null) {
                            value = limit;
                        } else {
                            value = DeliveryNavigator.INSTANCE.getTimeout();
                        }

                        this.tierRateA = value;
                        limit = limitConfig.getUpstairsDeliveryMaxLength();
                        if (limit != null) {
                            value = limit;
                        } else {
                            value = DeliveryNavigator.INSTANCE.getRate();
                        }

                        this.tierRateB = value;
                        floor = limitConfig.getUpstairsDeliveryLiftMinFloor();
                        if (floor != null) {
                            tierValue = floor;
                        } else {
                            tierValue = DeliveryNavigator.INSTANCE.getCountDefault();
                        }

                        this.tierCountA = tierValue;
                        floor = limitConfig.getUpstairsDeliveryMaxFloor();
                        if (floor != null) {
                            tierBound = floor;
                        } else {
                            tierBound = DeliveryNavigator.INSTANCE.getMaxLimit();
                        }

                        this.tierCountB = tierBound;
                    }
                } else {
                    // Type 1 reads every value from the express getters. Its fallbacks match the
                    // no-config type 1 figures: 0.0, 2000.0, 300.0, 5000.0, 0.01 and 15.0.
                    Double limit;
                    double value;
                    limit = limitConfig.getExpressAllowMinCodValue();
                    if (limit != null) {
                        value = limit;
                    } else {
                        value = 0.0;
                    }

                    this.codRateMin = value;
                    limit = limitConfig.getExpressAllowMaxCodValue();
                    if (limit != null) {
                        value = limit;
                    } else {
                        value = 2000.0;
                    }

                    this.codMaxLimit = value;
                    limit = limitConfig.getExpressAllowMinInsuranceValue();
                    if (limit != null) {
                        value = limit;
                    } else {
                        value = 300.0;
                    }

                    this.insuranceRateMin = value;
                    limit = limitConfig.getExpressAllowMaxInsuranceValue();
                    if (limit != null) {
                        value = limit;
                    } else {
                        value = 5000.0;
                    }

                    this.insuranceMaxLimit = value;
                    limit = limitConfig.getExpressAllowMinWeight();
                    if (limit != null) {
                        value = limit;
                    } else {
                        value = 0.01;
                    }

                    this.codFeeRatio = value;
                    limit = limitConfig.getExpressAllowMaxWeight();
                    if (limit != null) {
                        value = limit;
                    } else {
                        value = 15.0;
                    }

                    this.codFeeCap = value;
                }

                // The fee caps are then set exactly as in the no-config case, whatever the config
                // contains.
                if (serviceType != 1) {
                    if (serviceType == 2) {
                        this.firstRateMin = 0.0;
                        this.firstFeeCap = 400.0;
                        this.secondRateMin = 0.0;
                        this.secondFeeCap = 400.0;
                        this.thirdRateMin = 0.0;
                        this.thirdFeeCap = 400.0;
                        return this;
                    }

                    if (serviceType != 3) {
                        return this;
                    }
                }

                this.firstRateMin = 0.0;
                this.firstFeeCap = 150.0;
                this.secondRateMin = 0.0;
                this.secondFeeCap = 150.0;
                this.thirdRateMin = 0.0;
                this.thirdFeeCap = 150.0;
            }
        }

        // Every path returns this, the same mutated instance the caller already holds. Fields a
        // path does not assign keep their earlier values, so reusing one instance across service
        // types or regions can carry values over; a fresh instance starts from the constructor
        // defaults.
        return this;
    }
}
