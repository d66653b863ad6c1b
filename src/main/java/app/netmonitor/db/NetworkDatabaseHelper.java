/*
 * Stores captured HTTP request records in a single SQLite table named network and answers per-URL
 * statistics and filtered listings over them. A lazily created shared instance opens the database
 * on the application context. toContentValues turns a RequestDetail into a row, guided by the
 * columnEnabled map, and fromCursor rebuilds a RequestDetail from a row. Each statistic method
 * runs its own query, closes its cursor and returns 0 when no row matches. The schema is at
 * version 3: onCreate builds the full table with indexes, and onUpgrade adds the linkid and path
 * columns to databases made at versions 1 or 2.
 */
package app.netmonitor.db;

import app.kit.Kit;
import app.netmonitor.model.RequestDetail;

import util.DateUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class NetworkDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * helper to another thread.
     */
    public static volatile NetworkDatabaseHelper instance;
    /**
     * Keys are the table's column names; they serve as the allowlist for ORDER BY in queryRecords
     * and decide which columns toContentValues fills. Every key toContentValues checks must be
     * present, because get on a missing key returns null and unboxing it throws.
     */
    public Map<String, Boolean> columnEnabled = new HashMap<>();

    public NetworkDatabaseHelper(Context context) {
        // Version 3 must match the steps in onUpgrade; raising it needs a new upgrade step there.
        super(context, "netmonitor.db", null, 3);
        initColumnEnabled();
    }

    public static NetworkDatabaseHelper getInstance() {
        if (instance == null) {
            synchronized (NetworkDatabaseHelper.class) {
                if (instance == null) {
                    // The application context is kept, so the long-lived singleton holds no
                    // Activity.
                    instance = new NetworkDatabaseHelper(Kit.instance().getAppContext().getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final void initColumnEnabled() {
        columnEnabled.put("kid", true);//是否保存id
        columnEnabled.put("host", true);//是否保存host
        columnEnabled.put("url", true);//是否保存url路径
        columnEnabled.put("protocol", true);//是否保存协议 http\https
        columnEnabled.put("method", true);//是否保存请求方法  post get
        columnEnabled.put("clientIp", true);//是否保存clientIp
        columnEnabled.put("serverIp", true);//是否保存serverIp
        columnEnabled.put("status", true);//是否保存http状态码  比如 200
        columnEnabled.put("requestTime", true);//是否保存请求时间
        columnEnabled.put("responseTime", true);//是否保存收到响应时间
        columnEnabled.put("requestLength", true);//是否保存请求内容长度
        columnEnabled.put("responseLength", true);//是否保存响应内容长度
        columnEnabled.put("costTime", true);//是否保存耗时
        columnEnabled.put("uploadstatus", true);//是否保存  上传状态
        columnEnabled.put("sequence", true);//是否保存  上传序列号
        columnEnabled.put("path", true);//是否保存 uri路径
        columnEnabled.put("linkid", true);//是否保存 linkid信息
    }

    public boolean insertRecord(RequestDetail detail) {
        ContentValues values = toContentValues(detail);
        SQLiteDatabase db = getWritableDatabase();
        // insert returns -1 when the row is rejected, for example on a kid primary key clash, so
        // false means nothing was stored.
        long row = db.insert("network", null, values);
        return row != -1;
    }

    public void deleteOlderThan(long days) {
        SQLiteDatabase db = getWritableDatabase();
        // days is a long, so the product is computed in long arithmetic; days=7 gives now minus
        // 604,800,000 ms, and rows at or before that moment are removed.
        long tt = System.currentTimeMillis() - days * 24 * 60 * 60 * 1000L;
        Cursor cursor = db.rawQuery(" delete  from network where requestTime<=?", new String[]{String.valueOf(tt)});
        // rawQuery only runs the statement when the cursor is moved, so this move is what actually
        // executes the delete.
        cursor.moveToLast();
        cursor.close();
    }

    public int countByUrl(String url) {
        SQLiteDatabase db = getReadableDatabase();
        // The count comes from the cursor size, so every matching row is fetched just to be
        // counted.
        Cursor cursor = db.rawQuery("select *  from network where url=?", new String[]{url});
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public ArrayList<String> getUrls() {
        ArrayList<String> result = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select distinct url from network", null);
        // On an empty result isAfterLast is already true, so the loop is skipped and an empty list
        // is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            result.add(cursor.getString(cursor.getColumnIndex("url")));
            cursor.moveToNext();
        }
        cursor.close();
        return result;
    }

    /**
     * Sums costTime over every row for the URL and divides by the row count with integer division;
     * rows of 100 and 151 ms give 251/2 = 125.
     */
    public long averageCostTime(String url) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select costTime  from network where url=? ", new String[]{url});
        cursor.moveToFirst();
        long totalCostTime = 0;
        while (!cursor.isAfterLast()) {
            totalCostTime += cursor.getLong(cursor.getColumnIndex("costTime"));
            cursor.moveToNext();
        }
        // Guards the division, so a URL with no rows returns 0 instead of throwing.
        if (cursor.getCount() != 0) {
            totalCostTime = totalCostTime / cursor.getCount();
        }
        cursor.close();
        return totalCostTime;
    }

    /**
     * Same sum-then-truncating-divide scheme as averageCostTime, applied to requestLength; 0 when
     * the URL has no rows.
     */
    public long averageRequestLength(String url) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select requestLength  from network where url=? ", new String[]{url});
        cursor.moveToFirst();
        long total = 0;
        while (!cursor.isAfterLast()) {
            total += cursor.getLong(cursor.getColumnIndex("requestLength"));
            cursor.moveToNext();
        }
        if (cursor.getCount() != 0) {
            total = total / cursor.getCount();
        }
        cursor.close();
        return total;
    }

    /**
     * Same scheme for responseLength; 0 when the URL has no rows.
     */
    public long averageResponseLength(String url) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select responseLength  from network where url=? ", new String[]{url});
        cursor.moveToFirst();
        long total = 0;
        while (!cursor.isAfterLast()) {
            total += cursor.getLong(cursor.getColumnIndex("responseLength"));
            cursor.moveToNext();
        }
        if (cursor.getCount() != 0) {
            total = total / cursor.getCount();
        }
        cursor.close();
        return total;
    }

    public long countSuccessfulRequests(String url) {
        SQLiteDatabase db = getReadableDatabase();
        // Only status exactly 200 counts as success; other 2xx codes such as 204 are excluded.
        Cursor cursor = db.rawQuery("select status  from network where url=?  and status=200", new String[]{url});
        int total = cursor.getCount();
        cursor.close();
        return total;
    }


    public long maxCostTime(String url) {
        SQLiteDatabase db = getReadableDatabase();
        // Sorts ascending and reads the last row to get the maximum.
        Cursor cursor = db.rawQuery("select costTime from network where url=?  order by  costTime", new String[]{url});
        cursor.moveToLast();
        long max = 0;
        // On an empty result moveToLast fails and isLast is false, so max stays 0.
        if (cursor.isLast()) {
            max = cursor.getLong(cursor.getColumnIndex("costTime"));
        }
        cursor.close();
        return max;
    }

    public long minCostTime(String url) {
        SQLiteDatabase db = getReadableDatabase();
        // Same ascending sort, reading the first row for the minimum; in SQLite NULLs sort first,
        // so a row without costTime becomes the minimum.
        Cursor cursor = db.rawQuery("select costTime from network where url=?  order by  costTime", new String[]{url});
        cursor.moveToFirst();
        long min = 0;
        // Empty result leaves min at 0.
        if (cursor.isFirst()) {
            min = cursor.getLong(cursor.getColumnIndex("costTime"));
        }
        cursor.close();
        return min;
    }

    public long maxRequestLength(String url) {
        SQLiteDatabase db = getReadableDatabase();
        // Maximum request length via the last row of an ascending sort; 0 when no row matches.
        Cursor cursor = db.rawQuery("select requestLength from network where url=?  order by  requestLength", new String[]{url});
        cursor.moveToLast();
        long max = 0;
        if (cursor.isLast()) {
            max = cursor.getLong(cursor.getColumnIndex("requestLength"));
        }
        cursor.close();
        return max;
    }

    public long minRequestLength(String url) {
        SQLiteDatabase db = getReadableDatabase();
        // Minimum request length via the first row; 0 when no row matches.
        Cursor cursor = db.rawQuery("select requestLength from network where url=?  order by  requestLength", new String[]{url});
        cursor.moveToFirst();
        long min = 0;
        if (cursor.isFirst()) {
            min = cursor.getLong(cursor.getColumnIndex("requestLength"));
        }
        cursor.close();
        return min;
    }

    public long maxResponseLength(String url) {
        SQLiteDatabase db = getReadableDatabase();
        // Maximum response length via the last row; 0 when no row matches.
        Cursor cursor = db.rawQuery("select responseLength from network where url=?  order by  responseLength", new String[]{url});
        cursor.moveToLast();
        long max = 0;
        if (cursor.isLast()) {
            max = cursor.getLong(cursor.getColumnIndex("responseLength"));
        }
        cursor.close();
        return max;
    }

    public long minResponseLength(String url) {
        SQLiteDatabase db = getReadableDatabase();
        // Minimum response length via the first row; 0 when no row matches.
        Cursor cursor = db.rawQuery("select responseLength from network where url=?  order by  responseLength", new String[]{url});
        cursor.moveToFirst();
        long min = 0;
        if (cursor.isFirst()) {
            min = cursor.getLong(cursor.getColumnIndex("responseLength"));
        }
        cursor.close();
        return min;
    }


    /**
     * Lists every record for the URL, optionally limited to a requestTime range and sorted by one
     * allowed column. start and end are date strings passed through DateUtils.parseDate; the end
     * bound is the parsed value plus 86,399,000 ms (one day minus one second), so if parseDate
     * yields the start of a day, records up to the last second of the end day are included. order
     * equal to 降序 selects descending; any other value sorts ascending.
     */
    public ArrayList<RequestDetail> queryRecords(String start, String end, String url, String orderBy, String order) {
        ArrayList<RequestDetail> result = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // only known column names are put into the ORDER BY clause
        if (!columnEnabled.containsKey(orderBy)) {
            orderBy = null;
        }
        Cursor cursor = null;
        // The range filter applies only when both bounds are given; if either is empty, all rows
        // for the URL are returned.
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            if (!TextUtils.isEmpty(orderBy)) {
                if (!TextUtils.isEmpty(order) && "降序".equals(order)) {
                    // orderBy can only be concatenated here because it has already been checked
                    // against the columnEnabled keys.
                    cursor = db.rawQuery("select * from network where url=? and requestTime between ? and ? order by  " + orderBy + "  desc", new String[]{url, Long.toString(DateUtils.parseDate(start)), Long.toString(DateUtils.parseDate(end) + 1000L * 3600L * 24L - 1000L)});
                } else {
                    cursor = db.rawQuery("select * from network where url=? and requestTime between ? and ? order by  " + orderBy, new String[]{url, Long.toString(DateUtils.parseDate(start)), Long.toString(DateUtils.parseDate(end) + 1000L * 3600L * 24L - 1000L)});
                }
            } else {
                cursor = db.rawQuery("select * from network where url=? and requestTime between ? and ? ", new String[]{url, Long.toString(DateUtils.parseDate(start)), Long.toString(DateUtils.parseDate(end) + 1000L * 3600L * 24L - 1000L)});
            }
        } else {
            if (!TextUtils.isEmpty(orderBy)) {
                if (!TextUtils.isEmpty(order) && "降序".equals(order)) {
                    cursor = db.rawQuery("select * from network where url=? order by " + orderBy + " desc ", new String[]{url});
                } else {
                    cursor = db.rawQuery("select * from network where url=?  order by  " + orderBy, new String[]{url});
                }
            } else {
                cursor = db.rawQuery("select * from network where url=?", new String[]{url});
            }

        }

        // Every row is converted with fromCursor, which relies on select * supplying all the
        // columns it reads.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            RequestDetail detail = fromCursor(cursor);
            result.add(detail);
            cursor.moveToNext();

        }
        cursor.close();
        return result;
    }

    /**
     * Builds the insert row for one record, writing only the columns switched on in columnEnabled.
     */
    public final ContentValues toContentValues(RequestDetail detail) {
        ContentValues contentValues = new ContentValues();
        if (columnEnabled.get("kid")) {
            // A fresh random UUID is generated on each call, so inserting the same detail twice
            // yields two distinct rows.
            contentValues.put("kid", UUID.randomUUID().toString());//主键
        }
        if (columnEnabled.get("host")) {
            contentValues.put("host", detail.host);//报文header Host
        }

        if (columnEnabled.get("url")) {
            contentValues.put("url", detail.url);
        }
        if (columnEnabled.get("protocol")) {
            contentValues.put("protocol", detail.protocol); //请求协议 http,https
        }
        if (columnEnabled.get("method")) {
            contentValues.put("method", detail.method);//请求类型  get\post等
        }
        if (columnEnabled.get("clientIp")) {
            contentValues.put("clientIp", detail.clientIp);
        }
        if (columnEnabled.get("serverIp")) {
            contentValues.put("serverIp", detail.serverIp);
        }
        if (columnEnabled.get("status")) {
            contentValues.put("status", detail.statusCode); //响应  http状态码
        }
        if (columnEnabled.get("requestTime")) {
            contentValues.put("requestTime", detail.requestTime); //请求时间
        }
        if (columnEnabled.get("responseTime")) {
            contentValues.put("responseTime", detail.responseTime); //响应时间
        }
        if (columnEnabled.get("requestLength")) {
            contentValues.put("requestLength", detail.requestLength);//请求报文大小
        }
        if (columnEnabled.get("responseLength")) {
            contentValues.put("responseLength", detail.responseLength);//响应报文大小
        }
        if (columnEnabled.get("costTime")) {
            contentValues.put("costTime", detail.costTime);//总耗时
        }
        if (columnEnabled.get("uploadstatus")) {
            contentValues.put("uploadstatus", detail.uploadStatus);//上传状态
        }
        if (columnEnabled.get("sequence")) {
            contentValues.put("sequence", detail.sequence);//上传序列号
        }
        if (columnEnabled.get("path")) {
            //自定义属性 uri路径
            contentValues.put("path", detail.path);
        }

        if (columnEnabled.get("linkid")) {
            //自定义属性 linkid
            contentValues.put("linkid", detail.linkId);
        }
        // Each disabled column is stored as an empty string rather than left NULL, so the column
        // is still written in every inserted row.
        for (Map.Entry<String, Boolean> entry : columnEnabled.entrySet()) {
            String column = entry.getKey();
            if (!entry.getValue()) {
                contentValues.put(column, "");
            }
        }

        return contentValues;
    }

    /**
     * The cursor must be positioned on a row that has all seventeen columns, because
     * getColumnIndex returns -1 for a missing column and the following read then fails.
     */
    public static RequestDetail fromCursor(Cursor cursor) {
        RequestDetail detail = new RequestDetail();

        detail.kid = cursor.getString(cursor.getColumnIndex("kid"));
        detail.host = cursor.getString(cursor.getColumnIndex("host"));
        detail.url = cursor.getString(cursor.getColumnIndex("url"));
        detail.protocol = cursor.getString(cursor.getColumnIndex("protocol"));
        detail.method = cursor.getString(cursor.getColumnIndex("method"));
        detail.clientIp = cursor.getString(cursor.getColumnIndex("clientIp"));
        detail.serverIp = cursor.getString(cursor.getColumnIndex("serverIp"));
        detail.statusCode = cursor.getInt(cursor.getColumnIndex("status"));
        detail.requestTime = cursor.getLong(cursor.getColumnIndex("requestTime"));
        detail.responseTime = cursor.getLong(cursor.getColumnIndex("responseTime"));
        detail.requestLength = cursor.getLong(cursor.getColumnIndex("requestLength"));
        detail.responseLength = cursor.getLong(cursor.getColumnIndex("responseLength"));
        detail.costTime = cursor.getLong(cursor.getColumnIndex("costTime"));
        detail.uploadStatus = cursor.getInt(cursor.getColumnIndex("uploadstatus"));
        detail.sequence = cursor.getString(cursor.getColumnIndex("sequence"));
        detail.path = cursor.getString(cursor.getColumnIndex("path"));
        detail.linkId = cursor.getString(cursor.getColumnIndex("linkid"));

        return detail;
    }

    //database callback

    @Override
    public void onCreate(SQLiteDatabase db) {


        // The declared type long contains no INT, so SQLite gives these columns NUMERIC affinity,
        // which still stores whole numbers as integers.
        String sql = "create table network( kid varchar PRIMARY KEY," +
                "host varchar, " +
                "url varchar," +
                "protocol varchar, " +
                "method varchar," +
                "clientIp varchar, " +
                "serverIp varchar," +
                "status integer, " +
                "requestTime long," +
                "responseTime long, " +
                "requestLength long," +
                "responseLength long," +
                "costTime long," +
                "uploadstatus integer," +
                "sequence varchar," +
                "path varchar," +
                "linkid varchar" +
                ")";
        db.execSQL(sql);
        // The indexes cover columns used in WHERE clauses, such as url, status and requestTime,
        // plus host, uploadstatus and linkid.
        db.execSQL(" CREATE INDEX network_host ON network ( host)");
        db.execSQL(" CREATE INDEX network_url ON network ( url)");
        db.execSQL(" CREATE INDEX network_status ON network ( status)");
        db.execSQL(" CREATE INDEX network_uploadstatus ON network ( uploadstatus)");
        db.execSQL(" CREATE INDEX network_requesttime ON network ( requestTime)");
        db.execSQL(" CREATE INDEX network_linkid ON network ( linkid)");


    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int version, int newVersion) {

        try {
            // Steps are cumulative: a version 1 database gets both linkid and path, while a
            // version 2 database gets only linkid. Fresh installs never reach here, because
            // onCreate already builds the full version 3 table.
            if (version <= 2) {
                String ADD_LINKID = "alter table network add linkid VARCHAR";
                sqLiteDatabase.execSQL(ADD_LINKID);
            }
            if (version <= 1) {
                String ADD_PATH = "alter table network add path VARCHAR";
                sqLiteDatabase.execSQL(ADD_PATH);
            }
        } catch (Exception e) {
            Log.e("NetMonitor::", "Unable to upgrade database from version " + version + " to new "
                    + newVersion, e);
        }

    }
}
