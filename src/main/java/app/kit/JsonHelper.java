/*
 * Builds Gson instances that lower-case field names, write null fields and convert java.util.Date
 * and Joda DateTime through the nested adapters, all tied to one time zone. createGsonBuilder
 * assembles that configuration, getGson supplies an instance, and setTimeZone or setUtc store a
 * rebuilt instance when the zone ID changes. fromJson2, fromJsonType and toJson2 wrap Gson and
 * turn null input or any exception into null after logging, while prettyPrint indents JSON text
 * with org.json.
 */
package app.kit;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.internal.bind.util.ISO8601Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class JsonHelper extends Kit {

    public static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    public Gson gson;
    /**
     * Starts as the device default, and only setTimeZone replaces it. The adapters copy the zone
     * when a builder is created, so a Gson already built keeps the zone it was built with.
     */
    public TimeZone timeZone = TimeZone.getDefault();

    public static class DateAdapter implements JsonSerializer<Date>,
            JsonDeserializer<Date> {

        /**
         * One DateFormat is shared by every call, and SimpleDateFormat keeps mutable state while
         * parsing and formatting, which is why deserialize and serialize are synchronized.
         */
        public final DateFormat format;

        public DateAdapter(TimeZone timeZone) {
            this("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", timeZone);
        }

        public DateAdapter(String pattern, TimeZone timeZone) {
            DateFormat dateFormat;
            // If SimpleDateFormat rejects the pattern, the fixed fallback with Z is used, which
            // writes the offset as +0100 rather than +01:00; the same time zone is applied below
            // either way.
            try {
                dateFormat = new SimpleDateFormat(pattern, Locale.US);
            } catch (Exception error) {
                dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
            }
            dateFormat.setTimeZone(timeZone);
            format = dateFormat;
        }

        @Override
        public synchronized Date deserialize(JsonElement json, Type typeOfT,
                                             JsonDeserializationContext context) {
            String dateStr = null;
            try {
                JsonPrimitive primitive = json.getAsJsonPrimitive();
                // JSON numbers are taken as epoch milliseconds. A non-primitive element makes
                // getAsJsonPrimitive throw, which is logged and leaves dateStr null.
                if (primitive.isNumber()) {
                    return new Date(primitive.getAsLong());
                } else {
                    dateStr = primitive.getAsString();
                }
            } catch (Exception error) {
                Kit.instance().getLogger().logError(error, json);
            }
            // Empty text maps back to null, matching serialize, which writes "" for a null Date.
            if (dateStr == null || dateStr.length() == 0) {
                return null;
            }
            try {
                return format.parse(dateStr);
            } catch (ParseException error) {
                // Text the configured pattern can't parse, such as a value without milliseconds,
                // gets a second try with Gson's ISO 8601 parser; null is returned only when both
                // parsers fail.
                try {
                    return ISO8601Utils.parse(dateStr, new ParsePosition(0));
                } catch (ParseException dateError) {
                    Kit.instance().getLogger().logError(dateError, dateStr);
                    return null;
                }
            }
        }

        @Override
        public synchronized JsonElement serialize(Date src, Type typeOfSrc,
                                                  JsonSerializationContext context) {
            if (src == null) {
                return new JsonPrimitive("");
            }
            try {
                return new JsonPrimitive(format.format(src));
            } catch (Exception error) {
                // If the pattern format throws, this falls back to ISO 8601 with milliseconds, in
                // UTC.
                return new JsonPrimitive(ISO8601Utils.format(src, true));
            }
        }
    }

    public static class LowerCaseFieldNaming implements FieldNamingStrategy {

        public LowerCaseFieldNaming() {
        }

        @Override
        public String translateName(Field f) {
            // A field named userName becomes the JSON key username; Locale.ROOT keeps the result
            // the same whatever the device language.
            return f.getName().toLowerCase(Locale.ROOT);
        }
    }

    /**
     * Same contract as DateAdapter, for DateTime. Numbers go to the long constructor and other
     * primitives to the String constructor. Any failure is logged and returns null.
     */
    public static class TimestampAdapter implements JsonSerializer<DateTime>,
            JsonDeserializer<DateTime> {

        public final DateTimeFormatter formatter;

        public TimestampAdapter(TimeZone timeZone) {
            // This formatter is used only for output, and ZZ prints the offset with a colon, as in
            // +01:00; deserialize parses through DateTime's own constructors instead.
            formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZ")
                    .withZone(DateTimeZone.forTimeZone(timeZone));
        }

        @Override
        public synchronized DateTime deserialize(JsonElement json, Type typeOfT,
                                               JsonDeserializationContext context) {
            try {
                JsonPrimitive primitive = json.getAsJsonPrimitive();
                // Both constructors give a DateTime in Joda's default zone, not the adapter's
                // zone; strings go through Joda's ISO parser.
                if (primitive.isNumber()) {
                    return new DateTime(primitive.getAsLong());
                } else {
                    return new DateTime(primitive.getAsString());
                }
            } catch (Exception error) {
                Kit.instance().getLogger().logError(error, json);
                return null;
            }
        }

        @Override
        public synchronized JsonElement serialize(DateTime src, Type typeOfSrc,
                                                  JsonSerializationContext context) {
            if (src == null) {
                return new JsonPrimitive("");
            }
            String formatted = formatter.print(src);
            return new JsonPrimitive(formatted);
        }
    }

    public GsonBuilder createGsonBuilder() {
        GsonBuilder builder = new GsonBuilder();
        // serializeNulls writes null fields as JSON null instead of dropping them, and each
        // adapter receives the value timeZone holds at this moment.
        builder.serializeNulls().setFieldNamingStrategy(new LowerCaseFieldNaming());
        builder.registerTypeAdapter(Date.class, new DateAdapter(timeZone));
        builder.registerTypeAdapter(DateTime.class, new TimestampAdapter(timeZone));
        return builder;
    }

    public final Gson getGson() {
        // Only a time zone change stores an instance; until then a fresh one is built per call
        if (gson == null) {
            return createGsonBuilder().create();
        }
        return gson;
    }

    public <T> T fromJson2(String jsonBody, Class<T> cls) {
        try {
            // A null body returns null without calling Gson; parse errors and a JSON literal null
            // also end as null.
            if (!isNull(jsonBody)) {
                return getGson().fromJson(jsonBody, cls);
            }
        } catch (Exception error) {
            getLogger().logError(error, cls, jsonBody);
        }
        return null;
    }

    public String prettyPrint(String jsonBody) {
        if (isEmpty(jsonBody)) {
            return jsonBody;
        }
        try {
            // Only text wrapped in braces or brackets is reformatted, indented by two spaces;
            // anything else, or text that fails to parse, comes back unchanged.
            if (jsonBody.startsWith("{") && jsonBody.endsWith("}")) {
                jsonBody = new JSONObject(jsonBody).toString(2);
                // Every backslash is removed from the indented output, so org.json's escaped slash
                // \/ shows as /.
                jsonBody = jsonBody.replace("\\", "");
            } else if (jsonBody.startsWith("[") && jsonBody.endsWith("]")) {
                jsonBody = new JSONArray(jsonBody).toString(2);
                jsonBody = jsonBody.replace("\\", "");
            }
        } catch (Exception error) {
        }
        return jsonBody;
    }

    public JsonHelper setTimeZone(TimeZone timeZone) {
        if (notNull(timeZone)) {
            // Zone IDs are compared, so passing a null zone or the current zone again leaves gson
            // as it is. For example, setUtc on a device whose default ID is already UTC leaves
            // gson null, and getGson keeps building a fresh instance on each call.
            if (!getEncoder().equalsChars(timeZone.getID(), this.timeZone.getID())) {
                this.timeZone = timeZone;
                this.gson = createGsonBuilder().create();
            }
        }
        return this;
    }

    public String toJson2(Object jsonObject) {
        try {
            if (!isNull(jsonObject)) {
                return getGson().toJson(jsonObject);
            }
        } catch (Exception error) {
            getLogger().logError(error, jsonObject);
        }
        return null;
    }

    public <T> T fromJsonType(String json, Type type) {
        try {
            if (!isNull(json)) {
                return getGson().fromJson(json, type);
            }
        } catch (Exception error) {
            getLogger().logError(error, type, json);
        }
        return null;
    }

    public JsonHelper setUtc() {
        return setTimeZone(UTC);
    }


}
