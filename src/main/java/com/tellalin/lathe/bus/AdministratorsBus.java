/*
 * Declares an empty class whose instances carry nothing but their type.
 */
package com.tellalin.lathe.bus;

public class AdministratorsBus {
}
