// Stand-in for the obfuscated engine: Music (state only: no audio output).
package org.anddev.andengine.d.b;

public class c {
    private final b manager;
    private final String path;
    private boolean playing, looping, released;
    private float volume = 1;

    public c(b manager, String assetPath) { this.manager = manager; path = assetPath; b.STUB_MUSIC.add(this); }

    /** setLooping */
    public void a(boolean loop) { looping = loop; }

    /** setVolume */
    public void a(float v) { volume = v; }

    /** isPlaying */
    public boolean c() { return playing; }

    /** play or resume */
    public void e() { if (!released) playing = true; }

    /** pause */
    public void g() { playing = false; }

    /** release */
    public void h() { playing = false; released = true; }

    public String stubPath() { return path; }
    public float stubVolume() { return volume; }
    public b stubManager() { return manager; }
}
