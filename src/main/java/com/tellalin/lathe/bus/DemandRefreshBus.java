/*
 * Declares an empty class; an instance carries no fields, only its type.
 */
package com.tellalin.lathe.bus;

public class DemandRefreshBus {
}
