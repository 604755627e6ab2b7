// Stand-in for the obfuscated engine: HUD (a one-layer scene drawn and updated over the scene, without background).
package org.anddev.andengine.f.b.a;

public class a extends org.anddev.andengine.b.b.f {
    public a() { super(1); c(false); }
}
