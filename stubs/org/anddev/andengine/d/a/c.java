// Stand-in for the obfuscated engine: Sound (state only: no audio output).
package org.anddev.andengine.d.a;

public class c {
    private final a manager;
    private final String path;
    private float volume = 1;
    private boolean playing;
    private int plays;

    public c(a manager, String assetPath) { this.manager = manager; path = assetPath; }

    /** play */
    public void d() { playing = true; plays++; a.STUB_PLAYED.add(path); }

    /** stop */
    public void f() { playing = false; }

    /** setVolume */
    public void a(float v) { volume = v; }

    public String stubPath() { return path; }
    public float stubVolume() { return volume; }
    public a stubManager() { return manager; }
}
