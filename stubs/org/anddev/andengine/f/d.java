// Stand-in for the obfuscated engine: LimitedFPSEngine (frames at the given rate).
package org.anddev.andengine.f;

public class d extends b_2 {
    private final int fps;

    public d(org.anddev.andengine.f.a.d options, int framesPerSecond) { super(options); fps = Math.max(1, framesPerSecond); }

    @Override protected long stubFrameMillis() { return 1000 / fps; }
}
