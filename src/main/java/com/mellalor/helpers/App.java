package com.mellalor.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.mellalor.R;
import com.mellalor.models.User;

/**
 * The signed-in user, kept as JSON in SharedPreferences so it survives app restarts.
 */
public class App {
    public static User user;

    private static final String PREFS = "app";
    private static final String KEY_USER = "user";

    public static void updateUser(Context context, User user) {
        App.user = user;
        prefs(context).edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    /**
     * Loads the stored user into user and says whether there is one.
     */
    public static boolean isLogined(Context context) {
        String json = prefs(context).getString(KEY_USER, null);
        user = json == null ? null : new Gson().fromJson(json, User.class);
        return user != null;
    }

    public static void clear(Context context) {
        user = null;
        prefs(context).edit().remove(KEY_USER).apply();
    }

    /**
     * True for a signed-in user whose email is in the admin_emails setting (ignoring case).
     */
    public static boolean isAdmin(Context context) {
        if (!isLogined(context) || user.email == null) return false;
        for (String email : context.getResources().getStringArray(R.array.admin_emails)) {
            if (email.equalsIgnoreCase(user.email)) return true;
        }
        return false;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
