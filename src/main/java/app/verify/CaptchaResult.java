/*
 * Outcome sent to the launcher's observer; code, instanceId and validate are filled only after a
 * successful verification.
 */
package app.verify;

public class CaptchaResult {
    public final String message;
    public final boolean success;

    public String code;
    public String instanceId;
    public String validate;

    public CaptchaResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
