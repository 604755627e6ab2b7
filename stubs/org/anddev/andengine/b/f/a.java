// Stand-in for the obfuscated engine: Rectangle.
package org.anddev.andengine.b.f;

public class a extends org.anddev.andengine.b.c.d {
    public a(float x, float y, float width, float height) { super(x, y, width, height); }
}
