/*
 * Two constants, OLD and NEW, with no behaviour attached to either.
 */
package com.tellalin.lathe.ui.fragment.mine;

public enum SwitchVersion {
    OLD,
    NEW
}
