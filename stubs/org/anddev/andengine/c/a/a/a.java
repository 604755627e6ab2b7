// Stand-in for the obfuscated engine: ease out (cubic) ease function.
package org.anddev.andengine.c.a.a;

public class a implements b {
    private static a one;

    private a() { }

    public static a a() { if (one == null) one = new a(); return one; }

    @Override public float stubEase(float p) { float q = 1 - p; return 1 - q * q * q; }
}
