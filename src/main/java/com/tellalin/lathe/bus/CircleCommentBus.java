/*
 * Declares an empty class; an instance holds no data, only its type.
 */
package com.tellalin.lathe.bus;

public class CircleCommentBus {
}
