/*
 * Stand-in for the captcha server the app's captcha dialogs (app.verify) talk to: opens an
 * instance, draws its picture, checks the user's answer. Only the rotate captcha is served: its
 * picture is an upright arrow turned by a random angle, and the answer is that angle.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Call;

final class CaptchaRoutes {

    /**
     * The envelope code by which a route asks the app for a passed captcha
     * (BaseApplication.CAPTCHA_REQUIRED).
     */
    static final String CAPTCHA_REQUIRED = "CAPTCHA";

    static final String ROTATE_PIC = "rotate_pic";

    /**
     * How far off, in degrees, a rotate answer may be.
     */
    static final int TOLERANCE = 10;

    static final int SIZE = 200;

    private CaptchaRoutes() {
    }

    /**
     * For the routes that need a passed captcha: refuses a call that doesn't carry one, so that
     * the app shows the captcha and sends the call again with its ?instanceId=...&validate=....
     */
    static void requireCaptcha(Call call, Store store) throws ApiError {
        if (!store.checkCaptcha(call.get("instanceId"), call.get("validate"))) {
            throw new ApiError(CAPTCHA_REQUIRED, "Please complete the captcha");
        }
    }

    static void register(StubServer server, Store store) {
        server.route("api/captcha/init", call -> {
            String appKey = call.require("appKey");
            String type = call.require("type");
            if (!ROTATE_PIC.equals(type)) {
                throw new ApiError("400", "Unsupported captcha type " + type);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("type", type);
            info.put("instanceId", store.openCaptcha(appKey, type));
            return info;
        });
        // api/captcha/image/{appKey}/{instanceId}: each picture has a new angle.
        server.route("api/captcha/image/", call -> {
            String[] parts = call.path().split("/");
            Store.Captcha captcha = captcha(store, parts[parts.length - 2], parts[parts.length - 1]);
            int angle = ThreadLocalRandom.current().nextInt(30, 331);
            captcha.answer = angle;
            return new StubServer.Raw("image/png", arrow(angle));
        });
        server.route("api/captcha/verify/first", call -> {
            Store.Captcha captcha = captcha(store, call.require("appKey"), call.require("instanceId"));
            Integer answer = captcha.answer;
            // One try per picture: the app loads a new one after a wrong answer.
            captcha.answer = null;
            if (answer == null || captcha.validate != null || offBy(call.get("verifyReq"), answer) > TOLERANCE) {
                throw new ApiError("5002", "Verification failed");
            }
            captcha.validate = UUID.randomUUID().toString().replace("-", "");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("code", "0");
            data.put("verifyReq", call.get("verifyReq"));
            data.put("validate", captcha.validate);
            return data;
        });
    }

    /**
     * The instance, if it was opened for this app; else the code the app answers by opening a
     * new one.
     */
    private static Store.Captcha captcha(Store store, String appKey, String instanceId) throws ApiError {
        Store.Captcha captcha = store.captcha(instanceId);
        if (captcha == null || !captcha.appKey.equals(appKey)) {
            throw new ApiError("5001", "The captcha has expired");
        }
        return captcha;
    }

    /**
     * How many degrees the answer is from the right one, either way round; 180 for no number.
     */
    private static double offBy(String given, int answer) {
        try {
            return Math.abs(((Double.parseDouble(given) - answer) % 360 + 540) % 360 - 180);
        } catch (NumberFormatException | NullPointerException e) {
            return 180;
        }
    }

    /**
     * A disc with an arrow that points up once the picture is turned back by angle degrees:
     * the arrow is turned clockwise by angle.
     */
    static byte[] arrow(int angle) {
        double sin = Math.sin(Math.toRadians(angle));
        double cos = Math.cos(Math.toRadians(angle));
        double c = SIZE / 2.0;
        return Store.png(SIZE, SIZE, (x, y) -> {
            double dx = x - c;
            double dy = y - c;
            // Where this pixel was before the turn (y grows downwards, so clockwise is +angle).
            double u = dx * cos + dy * sin;
            double v = -dx * sin + dy * cos;
            if (dx * dx + dy * dy > c * c) {
                return 0xFFFFFF;
            }
            boolean head = v >= -80 && v <= -20 && Math.abs(u) <= (v + 80) * 0.6;
            boolean shaft = v > -20 && v <= 70 && Math.abs(u) <= 12;
            return head || shaft ? 0x0D47A1 : 0xBBDEFB;
        });
    }
}
