/*
 * Empty class that declares no members.
 */
package com.tellalin.lathe;

public class DataBindingTriggerClass {}
