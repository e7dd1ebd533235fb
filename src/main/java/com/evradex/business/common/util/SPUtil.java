package com.evradex.business.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.evradex.business.BaseApplication;
import com.evradex.business.engine.model.Constants;

/**
 * The app's SharedPreferences store. BaseApplication calls init once; every key name comes from
 * Constants. Values keep their type (String, int, boolean, long, float); other objects are kept as
 * their Gson JSON text.
 */
public class SPUtil {

    private static final String FILE_NAME = "business_config";

    private static SPUtil instance;

    private SharedPreferences sp;

    private SPUtil() {
    }

    public static synchronized SPUtil getInstance() {
        if (instance == null) {
            instance = new SPUtil();
        }
        return instance;
    }

    public void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Falls back to the application when init has not run yet.
     */
    private SharedPreferences sp() {
        if (sp == null && BaseApplication.getApplication() != null) {
            init(BaseApplication.getApplication());
        }
        return sp;
    }

    /**
     * Stores the value under key; a null value removes the key.
     */
    public void saveParam(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            editor.putString(key, toJson(object));
        }
        editor.apply();
    }

    private static String toJson(Object object) {
        try {
            return new Gson().toJson(object);
        } catch (RuntimeException e) {
            // Gson refuses some types (a Class object, for one); their text form is kept then.
            return String.valueOf(object);
        }
    }

    /**
     * Reads key in the type of defaultObject (String, Integer, Boolean, Long or Float), converting
     * a value stored in another type; returns defaultObject when the key is absent.
     */
    public Object getParam(String key, Object defaultObject) {
        Object value = sp().getAll().get(key);
        if (value == null) {
            return defaultObject;
        }
        if (defaultObject instanceof String) {
            return String.valueOf(value);
        } else if (defaultObject instanceof Integer) {
            return toInt(value, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return value instanceof Boolean ? value : Boolean.valueOf(String.valueOf(value));
        } else if (defaultObject instanceof Long) {
            return value instanceof Number ? ((Number) value).longValue() : defaultObject;
        } else if (defaultObject instanceof Float) {
            return value instanceof Number ? ((Number) value).floatValue() : defaultObject;
        }
        return value;
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }

    private static int toInt(Object value, int defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private int getInt(String key, int defaultValue) {
        return (Integer) getParam(key, defaultValue);
    }

    private String getString(String key) {
        return (String) getParam(key, "");
    }

    /**
     * True until the privacy dialog stores false under Constants.IsFirst.
     */
    public boolean IsFirst() {
        return (Boolean) getParam(Constants.IsFirst, true);
    }

    /**
     * The member level from the server's vip value; 0 (not a member) when none is stored.
     */
    public int getVipNum() {
        return getInt(Constants.VIP_NUM, 0);
    }

    public String getUserId() {
        return getString(Constants.USER_ID);
    }

    /**
     * The customer-service phone stored by PhoneUtil.
     */
    public String getPhone() {
        return getString(Constants.PHONE);
    }

    /**
     * The keyword the saved collection pages belong to.
     */
    public String getKw() {
        return getString(Constants.KW);
    }

    public int getGdpage() {
        return getInt(Constants.GaodePage, 1);
    }

    public int getBdpage() {
        return getInt(Constants.BaiduPage, 1);
    }

    public int getQqpage() {
        return getInt(Constants.QqPage, 1);
    }
}
