// Stand-in for the obfuscated engine: Camera (fixed view rectangle, carries the HUD).
package org.anddev.andengine.f.b;

public class a_2 {
    private final float x, y, w, h;
    private org.anddev.andengine.f.b.a.a hud;

    public a_2(float x, float y, float width, float height) { this.x = x; this.y = y; w = width; h = height; }

    public void a(org.anddev.andengine.f.b.a.a hud) { this.hud = hud; }

    public org.anddev.andengine.f.b.a.a stubHud() { return hud; }
    public float stubX() { return x; }
    public float stubY() { return y; }
    public float stubWidth() { return w; }
    public float stubHeight() { return h; }
}
