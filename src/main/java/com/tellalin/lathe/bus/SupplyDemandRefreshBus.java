/*
 * Declares an empty class; an instance signals nothing beyond its own type.
 */
package com.tellalin.lathe.bus;

public class SupplyDemandRefreshBus {
}
