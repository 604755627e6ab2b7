// Stand-in for the obfuscated engine: ease in (cubic) ease function.
package org.anddev.andengine.c.a.a;

public class d implements b {
    private static d one;

    private d() { }

    public static d a() { if (one == null) one = new d(); return one; }

    @Override public float stubEase(float p) { return p * p * p; }
}
