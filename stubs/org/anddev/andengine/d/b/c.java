// Stand-in for the obfuscated engine: Music (state only: no audio output).
package org.anddev.andengine.d.b;

public class c {
    /**
     * State only; AndEngine's Music wraps a MediaPlayer.
     */
    private boolean playing, released;

    public c() { b.STUB_MUSIC.add(this); }

    /** setLooping */
    public void a(boolean loop) { }

    /** setVolume */
    public void a(float v) { }

    /** isPlaying */
    public boolean c() { return playing; }

    /** play or resume */
    public void e() { if (!released) playing = true; }

    /** pause */
    public void g() { playing = false; }

    /** release */
    public void h() { playing = false; released = true; }
}
