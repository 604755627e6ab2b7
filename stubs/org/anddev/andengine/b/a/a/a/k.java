// Stand-in for the obfuscated engine: TMXObject (name, type, bounds and properties of a map object).
package org.anddev.andengine.b.a.a.a;

public class k {
    private final String name, type;
    private final int x, y, w, h;
    private final i props = new i();

    public k(String name, String type, int x, int y, int width, int height) {
        this.name = name; this.type = type; this.x = x; this.y = y; w = width; h = height;
    }

    /** The object's name; its type when it has no name. */
    public String a() { return name != null && !name.isEmpty() ? name : type != null ? type : ""; }

    public int b() { return x; }

    public int c() { return y; }

    public int d() { return w; }

    public int e() { return h; }

    public i f() { return props; }
}
