// Stand-in for part of the push SDK that i.java names; empty bodies.
package com.igexin.b.a.c;

public class b {

    public static void a(String msg) {
    }
}
