/*
 * Wraps the private "checkpoi" preferences file with typed getters and setters that share one
 * Editor created in the constructor. Each put and remove writes its change at once through
 * commit(). clear() only stages the wipe on the editor until the next commit. getEditor hands out
 * that same editor, so changes made through it are written by the next commit() from any method
 * here.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class CPSharedPreferences {

    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;

    public CPSharedPreferences(Context context) {
        mPreferences = context.getSharedPreferences("checkpoi",
                Context.MODE_PRIVATE);
        mEditor = mPreferences.edit();
    }

    public void clear() {
        mEditor.clear();
    }

    /**
     * 提交所有修改
     */
    public void commit() {
        // apply() writes asynchronously, then commit() writes synchronously. Both act on the
        // shared editor, so edits staged by clear() or through getEditor() are written along with
        // the latest change.
        mEditor.apply();
        mEditor.commit();
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public SharedPreferences.Editor getEditor() {
        return mEditor;
    }

    public float getFloatValue(String key, float defaultValue) {
        return mPreferences.getFloat(key, defaultValue);
    }

    public int getIntValue(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    public long getLongValue(String key, long defaultValue) {
        return mPreferences.getLong(key, defaultValue);
    }

    public String getStringValue(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public void putBooleanValue(String key, boolean value) {
        mEditor.putBoolean(key, value);
        commit();
    }

    public void putFloatValue(String key, float value) {
        mEditor.putFloat(key, value);
        commit();
    }

    public void putIntValue(String key, int value) {
        mEditor.putInt(key, value);
        commit();
    }

    public void putLongValue(String key, long value) {
        mEditor.putLong(key, value);
        commit();
    }

    public void putStringValue(String key, String value) {
        mEditor.putString(key, value);
        commit();
    }

    public void remove(String key) {
        mEditor.remove(key);
        commit();
    }

}
