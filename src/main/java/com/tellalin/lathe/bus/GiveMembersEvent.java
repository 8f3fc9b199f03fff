/*
 * Declares an empty class whose instances carry no data beyond their type.
 */
package com.tellalin.lathe.bus;

public class GiveMembersEvent {
}
