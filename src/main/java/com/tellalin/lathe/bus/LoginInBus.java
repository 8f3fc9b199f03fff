package com.tellalin.lathe.bus;

/**
 * Sign-in state change. login 1 = signed in, 2 = signed out, 3 = the user's profile changed.
 */
public class LoginInBus {
    private int login;

    public LoginInBus(int login) {
        this.login = login;
    }

    public int getLogin() {
        return login;
    }
}
