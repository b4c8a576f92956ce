/*
 * Keeps one row per account name in a SQLite table, holding its password and the time it was last
 * saved. A single shared helper, built on the application context, opens the database when first
 * used. Saving an existing name overwrites its row and timestamp, which moves it to the front of
 * the time-ordered list from getUserLoginInfo. Lookups and deletions match the name exactly.
 */
package com.vellalor.sdk.service.db.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vellalor.sdk.bean.account.UserEntity;

import java.util.ArrayList;
import java.util.List;

/** the accounts that logged in on this device, newest first; passwords are stored DES-encoded */
public class UserLoginInfoDao extends SQLiteOpenHelper {
    private static final String TABLE = "user_login_info";
    /**
     * The shared helper. getInstance is synchronized, so concurrent first calls still create only
     * one.
     */
    private static UserLoginInfoDao instance;

    private UserLoginInfoDao(Context context) {
        super(context, "vellalor_user.db", null, 1);
    }

    public static synchronized UserLoginInfoDao getInstance(Context context) {
        if (instance == null) {
            // The application context is stored, so the singleton keeps no Activity alive.
            instance = new UserLoginInfoDao(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // username is the primary key, which the replace-on-conflict insert in saveUserLoginInfo
        // relies on to keep one row per account.
        db.execSQL("CREATE TABLE " + TABLE + " (username TEXT PRIMARY KEY, password TEXT, login_time INTEGER)");
    }

    /**
     * The database version is 1 and this method is empty, so a later version number would keep the
     * existing table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveUserLoginInfo(String userName, String password) {
        ContentValues values = new ContentValues();
        values.put("username", userName);
        values.put("password", password);
        values.put("login_time", System.currentTimeMillis());
        // CONFLICT_REPLACE removes any row with the same username and inserts this one, which
        // refreshes its login_time.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean findUserLoginInfoByName(String userName) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"username"}, "username = ?",
                new String[]{userName}, null, null, null)) {
            // Returns true when a row with this exact username exists. The try-with-resources
            // closes the cursor in both cases.
            return cursor.moveToFirst();
        }
    }

    public void deleteUserLoginByName(String userName) {
        getWritableDatabase().delete(TABLE, "username = ?", new String[]{userName});
    }

    public List<UserEntity> getUserLoginInfo() {
        List<UserEntity> users = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"username", "password"}, null, null,
                null, null, "login_time DESC")) {
            // Rows come newest login_time first. An empty table yields an empty list, never null.
            while (cursor.moveToNext()) {
                UserEntity user = new UserEntity();
                user.username = cursor.getString(0);
                user.password = cursor.getString(1);
                users.add(user);
            }
        }
        return users;
    }
}
