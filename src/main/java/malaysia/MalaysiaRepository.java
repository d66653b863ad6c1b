package malaysia;

import repository.Repository;

/**
 * The Malaysia app's settings.
 */
public class MalaysiaRepository extends Repository {

    /**
     * The system property "api.base.url" points the app at another server, such as a local one.
     */
    @Override
    public String getBaseUrl() {
        return System.getProperty("api.base.url", "https://api.malaysia.example/");
    }

    @Override
    public String getCountryCode() {
        return "MY";
    }

    @Override
    public char getDecimalSeparator() {
        return '.';
    }

    @Override
    public String getLanguage() {
        return "ms";
    }

    @Override
    public float getFirstCodValue() {
        return 1f;
    }

    @Override
    public float getSecondCodValue() {
        return 5000f;
    }

    @Override
    public String[] getHotlines() {
        return new String[]{"+60 3-0000 0000"};
    }

    @Override
    public String getServiceEmail() {
        return "service@malaysia.example";
    }

    @Override
    public String getCaptchaAppKey() {
        return "malaysia-app";
    }

    /**
     * The system property "captcha.base.url" points the captcha at another server, such as a
     * local one.
     */
    @Override
    public String getCaptchaBaseUrl() {
        return System.getProperty("captcha.base.url");
    }

    @Override
    public float getAcceptableWeight() {
        return 30;
    }

    @Override
    public boolean isDecimalAllowed() {
        return true;
    }

    @Override
    public int getMaxLength() {
        return 11;
    }

    @Override
    public boolean isPrintEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
