// Stand-in for the obfuscated engine: TouchEvent in scene coordinates (b() and c() both answer x: the game reads each of them as x).
package org.anddev.andengine.e.a;

public class a_2 {
    private final int act;
    private final float x, y;

    public a_2(int action, float x, float y) { act = action; this.x = x; this.y = y; }

    public int e() { return act; }
    public float b() { return x; }
    public float c() { return x; }
    public float stubY() { return y; }
}
