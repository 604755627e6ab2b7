// Stand-in for the obfuscated engine: Sound (no audio output; each play is logged).
package org.anddev.andengine.d.a;

public class c {
    private final String path;

    /**
     * Playing only records the path; AndEngine plays the sound through a SoundPool.
     */
    public c(String assetPath) { path = assetPath; }

    /** play */
    public void d() { a.STUB_PLAYED.add(path); }

    /** stop */
    public void f() { }

    /** setVolume */
    public void a(float v) { }
}
