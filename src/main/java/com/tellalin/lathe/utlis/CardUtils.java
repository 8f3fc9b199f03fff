package com.tellalin.lathe.utlis;

/**
 * Called once from JGApplication.init(). No code reads anything it could set up, so there is
 * nothing for it to prepare.
 */
public class CardUtils {
    public static void init() {
    }
}
