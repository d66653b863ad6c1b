package repository;

/**
 * The settings of one country's app: where its API server is and the country it serves.
 */
public abstract class Repository {

    /**
     * The API server's base URL, ending in "/". Requests append their relative paths to it.
     */
    public abstract String getBaseUrl();

    /**
     * The ISO 3166 code of the country this app serves, e.g. "MY".
     */
    public abstract String getCountryCode();

    /**
     * The character that separates whole numbers from their fraction in this country's amounts.
     */
    public abstract char getDecimalSeparator();

    /**
     * The country's own language, as an IETF language tag.
     */
    public abstract String getLanguage();

    /**
     * The smallest and the largest cash-on-delivery amount an order may carry.
     */
    public abstract float getFirstCodValue();

    public abstract float getSecondCodValue();

    /**
     * The customer service's telephone numbers and e-mail address.
     */
    public abstract String[] getHotlines();

    public abstract String getServiceEmail();

    /**
     * The captcha server's key for this app, and its base URL ending in "/"; a null URL leaves
     * the captcha's own default.
     */
    public abstract String getCaptchaAppKey();

    public abstract String getCaptchaBaseUrl();

    /**
     * The heaviest parcel, in kg, that the price estimate accepts.
     */
    public abstract float getAcceptableWeight();

    /**
     * Whether COD and insured amounts may have a decimal part.
     */
    public boolean isDecimalAllowed() {
        return false;
    }

    // A country's own express limits, which ServiceLimitConfig takes for Vietnamese users; the
    // defaults are the limits it gives everyone else.

    public double getMinCodValue() {
        return 0;
    }

    public double getMaxCodValue() {
        return 2000;
    }

    public double getMinInsuranceValue() {
        return 300;
    }

    public double getMaxInsuranceValue() {
        return 5000;
    }

    public double getMaxWeight() {
        return 15;
    }

    /**
     * The most digits a phone number may have.
     */
    public abstract int getMaxLength();

    /**
     * Whether this country's users print waybill labels from the app.
     */
    public boolean isPrintEnabled() {
        return false;
    }

    /**
     * Whether this country offers the COD service through contract protocols.
     */
    public boolean isEnabled() {
        return false;
    }

    // Services and formats that only some countries have; none of them by default.

    public boolean isMallMode() {
        return false;
    }

    public boolean isMerchantMode() {
        return false;
    }

    public boolean isCageMode() {
        return false;
    }

    public boolean isInsuranceMode() {
        return false;
    }

    /**
     * Whether addresses are written from the province down (as in Vietnam) rather than up.
     */
    public boolean isProvinceFirstAddress() {
        return false;
    }

    /**
     * Whether a logged-in user's fee is worked out per order rather than from the price list.
     */
    public boolean isFeeByOrder() {
        return false;
    }

    /**
     * Whether the shipment lists leave the problem-parcel filter out.
     */
    public boolean skipProblemFilter() {
        return false;
    }

    /**
     * Whether address parts are joined with spaces rather than the language's separator.
     */
    public boolean useSpaceAddressFormat() {
        return false;
    }

    /**
     * Whether the send form lets the user choose the business type.
     */
    public boolean isBusinessTypeEnabled() {
        return false;
    }

    /**
     * Whether the send form asks the user to accept the privacy policy as well.
     */
    public boolean isPrivacyPolicyEnabled() {
        return false;
    }

    /**
     * Whether the send form leaves the service choice out.
     */
    public boolean isServiceChooseHidden() {
        return false;
    }

    /**
     * Whether the send form leaves the fee breakdown out.
     */
    public boolean isFeeDetailHidden() {
        return false;
    }

    /**
     * Whether orders may go abroad.
     */
    public boolean isCrossBorder() {
        return false;
    }

    /**
     * Whether a sender needs an identity card number.
     */
    public boolean isIdCardEnabled() {
        return false;
    }

    /**
     * Whether a receiver needs an identity number.
     */
    public boolean isIdNumberRequired() {
        return false;
    }

    /**
     * Whether the send form offers a choice of payment method.
     */
    public boolean isPayMethodEnabled() {
        return false;
    }

    /**
     * Whether this build is the local flavour, whose amount fields and COD account choice differ.
     */
    public boolean isLocalFlavor() {
        return false;
    }

    /**
     * Whether the local flavour still lets amount fields take a decimal part.
     */
    public boolean isAmountLimited() {
        return false;
    }

    /**
     * Whether bank accounts are checked by the account centre.
     */
    public boolean isUcEnabled() {
        return false;
    }

    /**
     * Whether adding a bank account needs an SMS code.
     */
    public boolean isVerifyCodeEnabled() {
        return false;
    }
}
