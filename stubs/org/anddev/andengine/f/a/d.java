// Stand-in for the obfuscated engine: EngineOptions.
package org.anddev.andengine.f.a;

public class d {
    private final boolean full;
    private final a_2 orient;
    private final org.anddev.andengine.f.b.a_2 cam;

    public d(boolean fullScreen, a_2 orientation, org.anddev.andengine.f.a.a.d policy, org.anddev.andengine.f.b.a_2 camera) {
        full = fullScreen; orient = orientation; cam = camera;
    }

    /**
     * Ignored in this stub; AndEngine needs this set before sound use.
     */
    public d a(boolean needsSound) { return this; }

    public d b(boolean needsMusic) { return this; }

    public boolean stubFullScreen() { return full; }
    public a_2 stubOrientation() { return orient; }
    public org.anddev.andengine.f.b.a_2 stubCamera() { return cam; }
}
