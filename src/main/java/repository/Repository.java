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
}
