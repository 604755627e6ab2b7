// Stand-in for the obfuscated engine: ease in-out (quadratic) ease function.
package org.anddev.andengine.c.a.a;

public class c implements b {
    private static c one;

    private c() { }

    public static c a() { if (one == null) one = new c(); return one; }

    @Override public float stubEase(float p) { return p < 0.5f ? 2 * p * p : 1 - 2 * (1 - p) * (1 - p); }
}
