/*
 * Holds one identity choice as an int id and a name; an absent id reads as 0.
 */
package com.tellalin.lathe.entity.user;

/**
 * One user identity of /user/userType/getList.
 */
public class UserType {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
