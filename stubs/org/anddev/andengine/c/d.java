// Stand-in for the obfuscated engine: MathUtils.
package org.anddev.andengine.c;

public final class d {
    public static final java.util.Random STUB_RANDOM = new java.util.Random();

    /** Random int with both bounds included. */
    public static int a(int min, int max) { return min + STUB_RANDOM.nextInt(max - min + 1); }
}
