/*
 * Relays callbacks to owner f: exceptions are logged before f.i() runs, m items reach f only when
 * p.d() is false, and e events send INTERRUPT_SUCCESS's ordinal through f.n.
 */
package com.igexin.b.a.b.a.a;

class i implements com.igexin.b.a.b.a.a.a.c {

  i(f owner) {
    this.a = owner;
  }

  final f a;

  @Override
  public void a(Exception e) {
    com.igexin.b.a.c.b.a("GS-M|w ex = " + e.toString());
    this.a.i();
  }

  @Override
  public void a(m item) {
    if(!com.igexin.push.util.p.d()) {
      f.access$4600(this.a, item);
    }
  }

  @Override
  public void a(com.igexin.b.a.b.e e) {
    this.a.n.sendEmptyMessage(q.INTERRUPT_SUCCESS.ordinal());
  }
}
