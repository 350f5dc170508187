// Stand-in for part of the push SDK that i.java names; empty bodies.
package com.igexin.b.a.b.a.a.a;

import com.igexin.b.a.b.a.a.m;
import com.igexin.b.a.b.e;

public interface c {
    void a(Exception e);

    void a(m item);

    void a(e e);
}
