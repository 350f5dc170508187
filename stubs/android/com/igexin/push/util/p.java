// Stand-in for part of the push SDK that i.java names; empty bodies.
package com.igexin.push.util;

public class p {

    public static boolean d() {
        return false;
    }
}
