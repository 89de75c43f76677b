package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvebex.pc.config.App;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SharedPreferences的持久化工具，每个文件对应一个单例
 */
public class PrefStore {

    private static final Map<String, PrefStore> instances = new ConcurrentHashMap<>();

    private SharedPreferences prefs;

    private PrefStore(String name, int mode) {
        prefs = App.getInstance().getSharedPreferences(name, mode);
    }

    public static PrefStore getInstance(String name, int mode) {
        if (isBlank(name)) name = "spUtils";
        PrefStore spUtils = instances.get(name);
        if (spUtils == null) {
            spUtils = new PrefStore(name, mode);
            instances.put(name, spUtils);
        }
        return spUtils;
    }

    /**
     * Return whether the string is null or white space.
     *
     * @param s The string.
     * @return {@code true}: yes<br>{@code false}: no
     */
    private static boolean isBlank(final String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 异步清理默认文件的全部数据
     */
    public void clear2() {
        SharedPreferences playerPrefs = App.getInstance().getSharedPreferences("spUtils", Context.MODE_PRIVATE);
        playerPrefs.edit().clear().apply();

    }

    /**
     * 保存int数据，commit为true时同步提交，否则异步保存
     *
     * @param key   键
     * @param value 值
     */
    public void putInt2(String key, int value, boolean commit) {
        if (commit) {
            prefs.edit().putInt(key, value).commit();
        } else {
            prefs.edit().putInt(key, value).apply();
        }
    }

    /**
     * 保存string数据，commit为true时同步提交，否则异步保存
     *
     * @param key   键
     * @param value 值
     */
    public void putString2(String key, String value, boolean commit) {
        if (commit) {
            prefs.edit().putString(key, value).commit();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    /**
     * 保存boolean数据，commit为true时同步提交，否则异步保存
     *
     * @param key   键
     * @param value 值
     */
    public void putBoolean2(String key, boolean value, boolean commit) {
        if (commit) {
            prefs.edit().putBoolean(key, value).commit();
        } else {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * 默认持久化文件，单例
     */
    public static PrefStore getDefault() {
        return getInstance("", Context.MODE_PRIVATE);
    }

    /**
     * 自定义持久化文件，单例
     */
    public static PrefStore getNamedInstance(String name) {
        return getInstance(name, Context.MODE_PRIVATE);
    }

    /**
     * 默认持久化文件，同getDefault()
     */
    public static PrefStore getInstance() {
        return getDefault();
    }

    /**
     * 自定义持久化文件，同getNamedInstance(name)
     */
    public static PrefStore getInstance(String name) {
        return getNamedInstance(name);
    }

    /**
     * 异步清理本文件的全部数据
     */
    public void clear() {
        prefs.edit().clear().apply();
    }

    /**
     * 异步保存数据，按值的类型存为int、long、float、boolean或string（其他类型存其字符串形式）
     *
     * @param key   键
     * @param value 值
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * 异步保存int数据，同putIntAsync
     */
    public void putInt(String key, int value) {
        putIntAsync(key, value);
    }

    /**
     * 异步保存string数据，同putStringAsync
     */
    public void putString(String key, String value) {
        putStringAsync(key, value);
    }

    /**
     * 获取int数据，无则返回默认值，同getIntOrDefault
     */
    public int getInt(String key, int defaultValue) {
        return getIntOrDefault(key, defaultValue);
    }

    /**
     * 获取boolean数据
     *
     * @param key          键
     * @param defaultValue 默认值
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * 获取int数据，无则返回-1
     *
     * @param key 键
     */
    public int getInt(String key) {
        return getIntOrDefault(key, -1);
    }

    /**
     * 获取int数据，无则返回默认值
     *
     * @param key          键
     * @param defaultValue 默认值
     */
    public int getIntOrDefault(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    /**
     * 获取long数据，无则返回-1
     *
     * @param key 键
     */
    public long getLong(String key) {
        return getLongOrDefault(key, -1);
    }

    /**
     * 获取long数据，无则返回默认值
     *
     * @param key          键
     * @param defaultValue 默认值
     */
    public long getLongOrDefault(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    /**
     * 获取string数据，无则返回""
     *
     * @param key 键
     */
    public String getString(String key) {
        return getStringOrDefault(key, "");
    }

    /**
     * 获取string数据，无则返回默认值
     *
     * @param key          键
     * @param defaultValue 默认值
     */
    public String getStringOrDefault(String key, String defaultValue) {
        String value = prefs.getString(key, defaultValue);
        return value;
    }

    /**
     * 异步保存int数据
     *
     * @param key   键
     * @param value 值
     */
    public void putIntAsync(String key, int value) {
        putInt2(key, value, false);
    }

    /**
     * 异步保存string数据
     *
     * @param key   键
     * @param value 值
     */
    public void putStringAsync(String key, String value) {
        putString2(key, value, false);
    }

    /**
     * 异步保存boolean数据
     *
     * @param key   键
     * @param value 值
     */
    public void putBooleanAsync(String key, boolean value) {
        putBoolean2(key, value, false);
    }
}
