// Stand-in for part of the push SDK that i.java names; empty bodies.
package com.igexin.b.a.b;

public class e {
}
