package json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixvebex.base.bean.BaseParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON helpers (Gson) of the update check and cached lists.
 */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /**
     * The text unchanged when it is JSON (starts with '{' or '['), else its URL-decoding (a body
     * sent form-encoded).
     */
    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
            return text;
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /** Reads {"ret":…,"data":…}; data given as an object comes back as its JSON text. Null if unreadable. */
    public static BaseParser parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            if (!element.isJsonObject()) {
                return null;
            }
            JsonObject object = element.getAsJsonObject();
            int ret = 0;
            JsonElement retElement = object.get("ret");
            if (retElement != null && retElement.isJsonPrimitive()) {
                ret = retElement.getAsInt();
            }
            String data = null;
            JsonElement dataElement = object.get("data");
            if (dataElement != null && !dataElement.isJsonNull()) {
                data = dataElement.isJsonPrimitive() ? dataElement.getAsString() : dataElement.toString();
            }
            return new BaseParser(ret, data);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The parsed reply as a BaseParser (null stays null). */
    public static BaseParser toBaseParser(BaseParser parser) {
        return parser;
    }

    /** The JSON text as a T, or null when it is empty or unreadable. */
    public static <T> T parseObject(String json, Class<T> cls) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Same as {@link #parseObject(String, Class)}. */
    public static <T> T fromJson(String json, Class<T> cls) {
        return parseObject(json, cls);
    }

    /** The JSON array text as a list of T; empty when it is empty or unreadable. */
    public static <T> List<T> parseList(String json, Class<T> cls) {
        if (json == null || json.trim().isEmpty()) {
            return new ArrayList<>();
        }
        try {
            List<T> list = GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
            return list == null ? new ArrayList<T>() : list;
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }
}
