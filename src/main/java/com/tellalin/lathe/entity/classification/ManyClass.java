package com.tellalin.lathe.entity.classification;

/**
 * One row of the category picker: its name and whether it is the selected one.
 */
public class ManyClass {

    private boolean show;
    private String name;

    public ManyClass(boolean show, String name) {
        this.show = show;
        this.name = name;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
