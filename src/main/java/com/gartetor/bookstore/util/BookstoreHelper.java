/*
 * Writes the bookstore name and password to the "bookstore" preferences, or wipes that file when
 * both are empty.
 */
package com.gartetor.bookstore.util;

import android.content.Context;

/**
 * Keeps the bookstore account.
 */
public class BookstoreHelper {

    /**
     * Stores the account; empty strings clear it.
     */
    public static void setUserInfo(Context context, String name, String password) {
        // Both must be empty to clear; ("", "x") stores an empty name with password "x".
        if (name.isEmpty() && password.isEmpty()) {
            context.getSharedPreferences("bookstore", Context.MODE_PRIVATE).edit().clear().apply();
        } else {
            context.getSharedPreferences("bookstore", Context.MODE_PRIVATE).edit()
                    .putString("name", name).putString("password", password).apply();
        }
    }
}
