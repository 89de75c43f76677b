/*
 * Backend stand-in (stubs/server): stands in for the app's server, which can't be had.
 * J: small JSON helpers over Gson's tree model, used by the store and the handlers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/** Builds and reads Gson trees; a missing or null member reads as 0, "" or an empty array. */
public final class J {

    private J() {
    }

    /** An object from key/value pairs: obj("a", 1, "b", "x"). */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add(String.valueOf(kv[i]), el(kv[i + 1]));
        }
        return o;
    }

    /** An array of the given values. */
    public static JsonArray arr(Collection<?> values) {
        JsonArray a = new JsonArray();
        if (values != null) {
            for (Object v : values) {
                a.add(el(v));
            }
        }
        return a;
    }

    /** A Java value as a JSON element (null, numbers, booleans, strings, maps, collections, trees). */
    @SuppressWarnings("unchecked")
    public static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            return arr((Collection<?>) v);
        } else if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<Object, Object> e : ((Map<Object, Object>) v).entrySet()) {
                o.add(String.valueOf(e.getKey()), el(e.getValue()));
            }
            return o;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    public static boolean has(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull();
    }

    public static int i(JsonObject o, String k) {
        if (!has(o, k)) {
            return 0;
        }
        JsonElement e = o.get(k);
        if (!e.isJsonPrimitive()) {
            return 0;
        }
        try {
            return e.getAsInt();
        } catch (NumberFormatException ex) {
            try {
                return (int) Double.parseDouble(e.getAsString());
            } catch (NumberFormatException ex2) {
                return 0;
            }
        }
    }

    public static long l(JsonObject o, String k) {
        if (!has(o, k) || !o.get(k).isJsonPrimitive()) {
            return 0;
        }
        try {
            return o.get(k).getAsLong();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    public static double d(JsonObject o, String k) {
        if (!has(o, k) || !o.get(k).isJsonPrimitive()) {
            return 0;
        }
        try {
            return o.get(k).getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    public static String s(JsonObject o, String k) {
        if (!has(o, k)) {
            return "";
        }
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The array member k, created empty (and stored) when missing. */
    public static JsonArray a(JsonObject o, String k) {
        if (!has(o, k) || !o.get(k).isJsonArray()) {
            JsonArray a = new JsonArray();
            o.add(k, a);
            return a;
        }
        return o.getAsJsonArray(k);
    }

    /** The objects of an array. */
    public static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) {
            for (JsonElement e : a) {
                if (e.isJsonObject()) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    /** The ints of an array. */
    public static List<Integer> ints(JsonArray a) {
        List<Integer> out = new ArrayList<>();
        if (a != null) {
            for (JsonElement e : a) {
                if (e.isJsonPrimitive()) {
                    try {
                        out.add(e.getAsInt());
                    } catch (NumberFormatException ex) {
                        // not a number: skipped
                    }
                }
            }
        }
        return out;
    }

    /** The strings of an array. */
    public static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        if (a != null) {
            for (JsonElement e : a) {
                if (!e.isJsonNull()) {
                    out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
                }
            }
        }
        return out;
    }

    /** A shallow copy holding only the given keys (missing ones left out). */
    public static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (src.has(k)) {
                o.add(k, src.get(k).deepCopy());
            }
        }
        return o;
    }
}
