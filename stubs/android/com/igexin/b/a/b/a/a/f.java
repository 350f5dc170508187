// Stand-in for part of the push SDK that i.java names; empty bodies.
package com.igexin.b.a.b.a.a;

import android.os.Handler;

public class f {

    Handler n;

    void i() {
    }

    static void access$4600(f owner, m item) {
    }
}
