package com.tellalin.lathe.utlis;

/**
 * Push account binding. The app registers the device for push but never binds an account to it,
 * so signing out has no binding to undo.
 */
public class PushFactory {
    public static void unbindAccount() {
    }
}
