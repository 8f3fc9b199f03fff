package com.tellalin.lathe.bus;

/**
 * Asks MainActivity to switch tabs. type 3 = supply tab, 4 = demand tab, 5 = circle tab.
 */
public class MinaSwitchFragmentBus {
    private int type;

    public MinaSwitchFragmentBus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
