/*
 * The stub server's state, in memory: accounts and their login tokens, SMS codes sent, the
 * notices, banners and web pages the app shows, and the files (pictures) it serves.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.IntBinaryOperator;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class Store {

    private final AtomicLong ids = new AtomicLong(1000);
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Account> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Captcha> captchas = new ConcurrentHashMap<>();

    /**
     * The splash banner and the home pop-up ad, in the shape the app's BannerConfig reads; null
     * when there is none.
     */
    public volatile Map<String, Object> splashNotice;
    public volatile Map<String, Object> homeNotice;

    /**
     * The newest app build, the oldest build still allowed, and what the update prompt says.
     */
    public volatile double latestVersion = 1;
    public volatile double lowestSupportedVersion = 0;
    public volatile String updateMessage = "";

    /**
     * The home banners per language.
     */
    public final Map<String, List<Map<String, Object>>> banners = new ConcurrentHashMap<>();

    /**
     * The cloud log service (LogRoutes): every record posted, with its project, log store, source
     * and contents; and the upload credentials handed out, by security token.
     */
    public final List<Map<String, Object>> logs = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final Map<String, Map<String, Object>> stsCredentials = new ConcurrentHashMap<>();

    /**
     * The push server (PushRoutes): per user id, the device token registered last and the
     * serviceId it came with.
     */
    public final Map<String, Map<String, Object>> pushTokens = new ConcurrentHashMap<>();

    /**
     * The web pages the app opens (view/<name>), as HTML, by name.
     */
    public final Map<String, String> pages = new ConcurrentHashMap<>();

    public static final class Account {
        public final String userId;
        public String phone;
        public String name;
        public String email;
        /**
         * Whether the link of an activation mail to the e-mail above was opened.
         */
        public boolean emailActivated;
        public String md5Password;
        public String inviteCode;
        public int level = 1;
        public boolean activated = true;
        /**
         * Whether the account check asks the user to accept the user agreement.
         */
        public boolean needAgreement;
        public final List<Map<String, Object>> recentOrders = new ArrayList<>();
        public Map<String, Object> defaultSender;

        Account(String userId, String phone) {
            this.userId = userId;
            this.phone = phone;
        }
    }

    /**
     * One captcha to solve: the app it was opened for, its type, the answer its current picture
     * asks for (null until a picture is drawn, and again after a try) and, once passed, the proof
     * the app sends with the request that needed it.
     */
    public static final class Captcha {
        public final String appKey;
        public final String type;
        public volatile Integer answer;
        public volatile String validate;

        Captcha(String appKey, String type) {
            this.appKey = appKey;
            this.type = type;
        }
    }

    public long nextId() {
        return ids.incrementAndGet();
    }

    /**
     * Opens an account for this phone number with this password.
     */
    public Account register(String phone, String password) {
        Account account = new Account(String.valueOf(nextId()), phone);
        account.name = phone;
        account.md5Password = md5(password);
        accounts.put(phone, account);
        return account;
    }

    public Account account(String phoneOrEmail) {
        Account account = accounts.get(phoneOrEmail);
        if (account == null) {
            for (Account candidate : accounts.values()) {
                if (phoneOrEmail.equalsIgnoreCase(candidate.email)) {
                    return candidate;
                }
            }
        }
        return account;
    }

    /**
     * Starts a session for the account and returns its token.
     */
    public String openSession(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, account);
        return token;
    }

    public Account session(String token) {
        return sessions.get(token);
    }

    public void closeSession(String token) {
        sessions.remove(token);
    }

    /**
     * Makes a 6-digit code for this phone and purpose, as an SMS gateway would send it.
     */
    public String sendCode(String purpose, String phone) {
        String code = String.format("%06d", (int) (Math.random() * 1_000_000));
        smsCodes.put(purpose + ":" + phone, code);
        return code;
    }

    /**
     * The code last sent for this phone and purpose (what the user would read on the phone).
     */
    public String sentCode(String purpose, String phone) {
        return smsCodes.get(purpose + ":" + phone);
    }

    /**
     * Whether the code is the one sent; a code works once.
     */
    public boolean checkCode(String purpose, String phone, String code) {
        return code != null && smsCodes.remove(purpose + ":" + phone, code);
    }

    public String openCaptcha(String appKey, String type) {
        String instanceId = UUID.randomUUID().toString().replace("-", "");
        captchas.put(instanceId, new Captcha(appKey, type));
        return instanceId;
    }

    public Captcha captcha(String instanceId) {
        return instanceId == null ? null : captchas.get(instanceId);
    }

    /**
     * Whether a request carries a passed captcha (its ?instanceId=...&validate=...); each passed
     * captcha lets one request through.
     */
    public boolean checkCaptcha(String instanceId, String validate) {
        Captcha captcha = captcha(instanceId);
        return captcha != null && validate != null && validate.equals(captcha.validate)
                && captchas.remove(instanceId, captcha);
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    /**
     * Serves a plain picture of one colour under files/name and returns its path.
     */
    public String putPicture(String name, int width, int height, int rgb) {
        files.put(name, solidPng(width, height, rgb));
        return "files/" + name;
    }

    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A notice as the app's BannerConfig reads it.
     */
    public static Map<String, Object> notice(int enable, int showType, int showSecond, int showInterval,
                                             String imageUrl, String link, String start, String end) {
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("enable", enable);
        notice.put("showtype", showType);
        notice.put("showsecond", showSecond);
        notice.put("showinterval", showInterval);
        notice.put("imageurl", imageUrl);
        notice.put("link", link);
        notice.put("version", 1);
        notice.put("effectstarttime", start);
        notice.put("effectendtime", end);
        return notice;
    }

    private static byte[] solidPng(int width, int height, int rgb) {
        return png(width, height, (x, y) -> rgb);
    }

    /**
     * A PNG picture whose pixel at (x, y) has the colour rgbAt gives.
     */
    static byte[] png(int width, int height, IntBinaryOperator rgbAt) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                int rgb = rgbAt.applyAsInt(x, y);
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            data.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] header = new byte[13];
        putInt(header, 0, width);
        putInt(header, 4, height);
        header[8] = 8;
        header[9] = 2;
        chunk(png, "IHDR", header);
        chunk(png, "IDAT", data.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] length = new byte[4];
        putInt(length, 0, data.length);
        out.writeBytes(length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] sum = new byte[4];
        putInt(sum, 0, (int) crc.getValue());
        out.writeBytes(sum);
    }

    private static void putInt(byte[] into, int at, int value) {
        into[at] = (byte) (value >>> 24);
        into[at + 1] = (byte) (value >>> 16);
        into[at + 2] = (byte) (value >>> 8);
        into[at + 3] = (byte) value;
    }

    // Services (coupons, complaints, site engineer, return requests, uploads, update download): see ServiceRoutes.

    /**
     * Each account's invite code, made on first request.
     */
    public final Map<String, String> userCodes = new ConcurrentHashMap<>();

    /**
     * Coupons by number: owner (a userId), name, amount, starttime, endtime, description.
     */
    public final Map<String, Map<String, Object>> coupons = new ConcurrentHashMap<>();

    /**
     * Complaint reasons (code, name, item: the detailed reasons) and the complaints filed, each
     * with its owner (a userId, or null for a guest).
     */
    public final List<Map<String, Object>> feedbackTypes = new ArrayList<>();
    public final List<Map<String, Object>> feedbacks = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * Each account's site and its engineer, as SiteInfo reads it: sitename, name, phone.
     */
    public final Map<String, Map<String, Object>> userSites = new ConcurrentHashMap<>();

    /**
     * The company's sites (SiteRoutes), as SiteData reads them (code, name, phone, address, remark,
     * latitude, longitude, canpickup), with the provinceid, cityid and postcodes they are found by.
     */
    public final List<Map<String, Object>> sites = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * Return applications by sender (a userId), in the shape ReturnApplyInfo reads, and the
     * reasons a refusal may give.
     */
    public final Map<String, List<Map<String, Object>>> returnApplies = new ConcurrentHashMap<>();
    public final List<Map<String, Object>> refuseReasons = new ArrayList<>();

    /**
     * Serves an uploaded file under files/name and returns its path.
     */
    public String putFile(String name, byte[] content) {
        files.put(name, content);
        return "files/" + name;
    }

    /**
     * The newest build's file, served by the update server's download path; null when none.
     */
    public volatile byte[] updateApk;

    /**
     * Earlier builds the server holds, by the MD5 of their file: a client that reports one of them
     * is offered a bsdiff patch from it to updateApk instead of the whole file.
     */
    public final Map<String, byte[]> earlierBuilds = new ConcurrentHashMap<>();
    private final Map<String, byte[]> patches = new ConcurrentHashMap<>();

    /**
     * The names of the update files downloaded, in order (a patch's or the whole build's).
     */
    public final List<String> updateDownloads = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void keepBuild(byte[] apk) {
        earlierBuilds.put(md5(apk), apk);
    }

    /**
     * The bsdiff patch from the held build with this MD5 to updateApk, made with jbsdiff once;
     * null when the server holds no such build or no build to update to.
     */
    public byte[] updatePatch(String fromMd5) {
        byte[] from = fromMd5 == null ? null : earlierBuilds.get(fromMd5);
        byte[] to = updateApk;
        if (from == null || to == null) {
            return null;
        }
        return patches.computeIfAbsent(fromMd5 + ":" + md5(to), key -> {
            try {
                ByteArrayOutputStream patch = new ByteArrayOutputStream();
                io.sigpipe.jbsdiff.Diff.diff(from, to, patch);
                return patch.toByteArray();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public static String md5(byte[] content) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(content)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // Shipments, COD and wallet (ShipRoutes)
    public final ShipData ship = new ShipData(this);

    // Account screens (AccountRoutes): the coupon a newly bound phone earns (null: none), and
    // phone changes.
    public volatile Map<String, Object> welcomeCoupon = new LinkedHashMap<>(Map.of(
            "name", "Welcome coupon", "amount", "5", "description", "RM5 off your next parcel"));
    public volatile int welcomeCouponDays = 30;

    /**
     * Puts a coupon like the template (name, amount, description) into the coupon store, owned by
     * the account and valid from now for this many days, and returns its number.
     */
    public String issueCoupon(Account owner, Map<String, Object> template, int days) {
        String number = String.format("MYC%014d", nextId());
        Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        Map<String, Object> coupon = new LinkedHashMap<>(template);
        coupon.put("owner", owner.userId);
        coupon.put("starttime", now.toString());
        coupon.put("endtime", now.plus(days, ChronoUnit.DAYS).toString());
        coupons.put(number, coupon);
        return number;
    }

    /**
     * The users who proved their old phone with its code, and so may bind another.
     */
    public final java.util.Set<String> unbindVerified = ConcurrentHashMap.newKeySet();

    /**
     * Google/LINE sign-in (ThirdPartyRoutes): the account each identity ("<mode>:<id>") is bound
     * to, and the identities still to bind ({identity, name}) by the userid the app was given.
     */
    public final Map<String, Account> thirdPartyAccounts = new ConcurrentHashMap<>();
    public final Map<String, String[]> thirdPartyPending = new ConcurrentHashMap<>();

    /**
     * How far the server's clock (heath/getDate) is ahead of this machine's.
     */
    public volatile long clockOffsetMillis;

    /**
     * The first order type the account check (getPrepayInfo) offers.
     */
    public volatile String supportOrderType = "01";

    /**
     * Permission passwords (md5) by "<userId>:pay" (wallet, MY) and "<userId>:security" (COD, VN).
     */
    public final Map<String, String> permissionPasswords = new ConcurrentHashMap<>();

    /**
     * Each main account's sub-accounts (id, username, nickname, phone, rolename, type), by userId.
     */
    public final Map<String, List<Map<String, Object>>> subAccounts = new ConcurrentHashMap<>();

    /**
     * The roles a sub-account may hold, by level (the type the app's role list sends).
     */
    public final Map<Long, String> subAccountRoles = new ConcurrentHashMap<>(Map.of(
            2L, "Domestic", 3L, "International", 4L, "Invitation code", 5L, "Invitation link"));

    /**
     * Contract customers (cusid, cusname, phone, address) by the phone they registered, and the
     * one each user is bound to, by userId.
     */
    public final Map<String, List<Map<String, Object>>> contractCustomers = new ConcurrentHashMap<>();
    public final Map<String, Map<String, Object>> contractBindings = new ConcurrentHashMap<>();

    /**
     * The addresses activation mails went to, in order.
     */
    public final List<String> activationMails = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * What the link of an activation mail does: the account with that e-mail has it activated.
     * False when no activation mail went to the address.
     */
    public boolean activateEmail(String email) {
        Account account = activationMails.contains(email) ? account(email) : null;
        if (account != null) {
            account.emailActivated = true;
        }
        return account != null;
    }

    /**
     * Each user's uploaded profile picture, served under files/.
     */
    public final Map<String, String> portraits = new ConcurrentHashMap<>();

    /**
     * Each user's ID card as the OCR service reads it from a photo (name, idnumber, gender, nation,
     * birthdate, address, validdate, issuingauthority, startdate, enddate), and the identity each
     * user submitted (ocrcontent, confirmresult and the photos' file names), which verifies them.
     */
    public final Map<String, Map<String, Object>> idCards = new ConcurrentHashMap<>();
    public final Map<String, Map<String, Object>> identities = new ConcurrentHashMap<>();

    public void removeAccount(Account account) {
        accounts.values().remove(account);
        sessions.values().removeIf(account::equals);
    }

    public void changePhone(Account account, String phone) {
        accounts.values().remove(account);
        account.phone = phone;
        accounts.put(phone, account);
    }

    // Address book, regions and sending (AddressRoutes, SendRoutes): each account's senders,
    // receivers and return addresses ("sender", "addressee", "returnAddress"), the divisions and
    // countries the pickers offer, and the orders placed.
    private final Map<String, List<Map<String, Object>>> addressBooks = new ConcurrentHashMap<>();
    public final List<Map<String, Object>> regions = new ArrayList<>();
    public final List<Map<String, Object>> nations = new ArrayList<>();

    private final Map<String, List<Map<String, Object>>> orders = new ConcurrentHashMap<>();

    /**
     * The account's orders, newest first.
     */
    public List<Map<String, Object>> orders(Account account) {
        return orders.computeIfAbsent(account.userId, key -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    public List<Map<String, Object>> addressBook(String kind, Account account) {
        return addressBooks.computeIfAbsent(kind + ":" + account.userId, key -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }
}
