/*
 * Stand-in for ImmersionBar's BarHide (no registry serves ImmersionBar): which system bar to hide.
 */
package com.gyf.barlibrary;

public enum BarHide {
    FLAG_HIDE_NAVIGATION_BAR
}
