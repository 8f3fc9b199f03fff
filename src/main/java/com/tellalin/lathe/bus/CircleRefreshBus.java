package com.tellalin.lathe.bus;

/**
 * Tells circle lists that one circle changed. type 1 = a circle was posted, reload the list
 * (circleId is ""); 2 = circleId was removed; 3 = circleId changed, fetch it again.
 */
public class CircleRefreshBus {
    private int type;
    private String circleId;

    public CircleRefreshBus(int type, String circleId) {
        this.type = type;
        this.circleId = circleId;
    }

    public int getType() {
        return type;
    }

    public String getCircleId() {
        return circleId;
    }
}
