/*
 * Gives the app's settings from the bundled properties asset, read lazily on first use, with
 * in-memory overrides that win over the file. Account and server settings are stored through
 * SpUtils. saveAccount and setSysConfig store the sign-in answer, and isLogin, hasFeature and
 * needPay read it back later. logout removes only the three account keys, so the stored system
 * settings survive it.
 */
package com.ly.tool.util;

import android.content.Context;
import android.text.TextUtils;

import com.ly.tool.base.LibApplication;
import com.ly.tool.constants.FeatureEnum;
import com.ly.tool.constants.SysConfigEnum;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's settings (assets/config.properties, with in-memory overrides through setConfig), and the
 * app's server's system settings and the signed-in account (user name, password, features) kept in
 * SharedPreferences.
 */
public class ConfigManager {

    private static final String FILE = "config.properties";
    private static final String KEY_USER_NAME = "USER_NAME";
    private static final String KEY_PASSWORD = "USER_PASSWORD";
    private static final String KEY_FEATURES = "USER_FEATURES";
    private static final String KEY_SYS_CONFIG = "SYS_CONFIG_";

    private static ConfigManager instance;

    private final Properties fileConfig = new Properties();
    private final Map<String, String> overrides = new ConcurrentHashMap<>();
    /**
     * This is set only after a successful read. While it is false, each getConfig call that finds
     * no override tries load again.
     */
    private boolean loaded;

    public static synchronized ConfigManager getInstance() {
        if (instance == null) instance = new ConfigManager();
        return instance;
    }

    /**
     * Synchronized so that two threads cannot both load the file into fileConfig. Without a
     * Context it returns early and leaves loaded false, so a later call retries. A read failure is
     * only logged.
     */
    private synchronized void load() {
        Context context = LibApplication.getContext();
        if (loaded || context == null) return;
        try (Reader reader = new InputStreamReader(context.getAssets().open(FILE), StandardCharsets.UTF_8)) {
            fileConfig.load(reader);
            loaded = true;
        } catch (Exception e) {
            LogUtil.d("ConfigManager", "cannot read " + FILE + ": " + e);
        }
    }

    /**
     * An override wins, then the file's value, then def. For example, after
     * setConfig("feature_enabled", "false") the asset is not even read for that key.
     */
    public String getConfig(String key, String def) {
        String value = overrides.get(key);
        if (value != null) return value;
        load();
        return fileConfig.getProperty(key, def);
    }

    /** Overrides a setting in memory (tests, the start command); null restores the file's value. */
    public void setConfig(String key, String value) {
        if (value == null) overrides.remove(key);
        else overrides.put(key, value);
    }

    /** The server's system setting, null until its first answer. */
    public static String getSysConfig(SysConfigEnum config) {
        // Keys carry a prefix, e.g. SYS_CONFIG_NEED_PAY. With a null default, SpUtils returns
        // whatever is stored, and setSysConfig stores strings.
        return (String) SpUtils.get(KEY_SYS_CONFIG + config.name(), null);
    }

    /** Keeps the system settings that the server answered with the account. */
    public static void setSysConfig(Map<String, String> config) {
        // Walks the enum constants, not the map. A constant missing from the answer gets null,
        // which SpUtils.put turns into a removal, and map keys that no constant names are dropped.
        for (SysConfigEnum key : SysConfigEnum.values()) {
            SpUtils.put(KEY_SYS_CONFIG + key.name(), config.get(key.name()));
        }
    }

    /** Whether the street-scene page is offered. */
    public static boolean isFeatureEnabled() {
        // A missing value means "true". Anything other than a case-insensitive "true" reads as
        // false.
        return Boolean.parseBoolean(getInstance().getConfig("feature_enabled", "true"));
    }

    /** Whether paid features require payment: yes until the server answers otherwise. */
    public static boolean needPay() {
        // Only the exact string "false" turns pay off. Null (no server answer yet) or any other
        // value keeps it on.
        return !"false".equals(getSysConfig(SysConfigEnum.NEED_PAY));
    }

    public static boolean isPayEnabled() {
        return needPay();
    }

    public static boolean isPayAvailable() {
        return needPay();
    }

    // ---- signed-in account

    public static class UserInfo {
        private final String userName;
        private final String password;

        public UserInfo(String userName, String password) {
            this.userName = userName;
            this.password = password;
        }

        public String getUserName() {
            return userName;
        }

        public String getPassword() {
            return password;
        }
    }

    /**
     * Missing keys read as empty strings, so a signed-out user yields two empty strings rather
     * than nulls.
     */
    public static UserInfo getUserInfo() {
        return new UserInfo((String) SpUtils.get(KEY_USER_NAME, ""), (String) SpUtils.get(KEY_PASSWORD, ""));
    }

    public static String getUsername() {
        return getUserInfo().getUserName();
    }

    public static boolean isLogin() {
        // Signed in means the stored user name is not empty; the password is not looked at.
        return !TextUtils.isEmpty(getUsername());
    }

    public static void saveAccount(String userName, String password, List<String> features) {
        SpUtils.put(KEY_USER_NAME, userName);
        SpUtils.put(KEY_PASSWORD, password);
        setFeatures(features);
    }

    public static List<String> getFeatures() {
        String joined = (String) SpUtils.get(KEY_FEATURES, "");
        List<String> features = new ArrayList<>();
        // The features are stored as one comma-joined string. The empty check matters because
        // "".split(",") would give a list holding one empty name.
        if (!TextUtils.isEmpty(joined)) features.addAll(Arrays.asList(joined.split(",")));
        return features;
    }

    public static void setFeatures(List<String> features) {
        // Null is stored as an empty string, which getFeatures reads back as an empty list.
        SpUtils.put(KEY_FEATURES, features == null ? "" : TextUtils.join(",", features));
    }

    public static boolean hasFeature(FeatureEnum feature) {
        // Compares the constant's name with the stored names, exactly and case-sensitively.
        return getFeatures().contains(feature.name());
    }

    public static boolean canUse(FeatureEnum feature) {
        return hasFeature(feature);
    }

    /** Forgets the signed-in account and its features. */
    public static void logout() {
        // Null values make SpUtils remove the keys. The SYS_CONFIG_ keys are left in place.
        SpUtils.put(KEY_USER_NAME, null);
        SpUtils.put(KEY_PASSWORD, null);
        SpUtils.put(KEY_FEATURES, null);
    }
}
