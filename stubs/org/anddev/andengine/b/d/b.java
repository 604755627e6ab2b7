// Stand-in for the obfuscated engine: AnimatedSprite (frame durations over a tile range, advanced by the frames).
package org.anddev.andengine.b.d;

public class b extends e {
    private long[] durs;
    private int first, count, loops, played, frame;
    private float acc;
    private boolean on;
    private a lis;

    public b(float x, float y, org.anddev.andengine.opengl.a.d.e region) { super(x, y, region); }

    /** getTextureRegion */
    public org.anddev.andengine.opengl.a.d.e b_() { return (org.anddev.andengine.opengl.a.d.e) stubRegion(); }

    public void a(long frameMs) { a(frameMs, true, null); }

    public void a(long frameMs, boolean loop, a listener) {
        long[] d = new long[Math.max(1, stubTileCount())];
        java.util.Arrays.fill(d, frameMs);
        stubAnimate(d, 0, d.length - 1, loop ? -1 : 0, listener);
    }

    public void a(long[] frameMs, int firstTile, int lastTile, boolean loop) { stubAnimate(frameMs, firstTile, lastTile, loop ? -1 : 0, null); }

    public void a(long[] frameMs, int firstTile, int lastTile, int loopCount, a listener) { stubAnimate(frameMs, firstTile, lastTile, loopCount, listener); }

    /** Stops the animation on a tile. */
    public void a(int tileIndex) { x(); b(tileIndex); }

    /** stopAnimation */
    public void x() { on = false; }


    private void stubAnimate(long[] d, int f, int l, int loopCount, a listener) {
        durs = d; first = f; count = Math.max(1, l - f + 1); loops = loopCount; lis = listener;
        played = 0; frame = 0; acc = 0; on = true;
        b(first);
    }

    @Override protected void stubOnUpdate(float dt) {
        if (!on) return;
        acc += dt * 1000;
        for (int n = 0; on && n < 10000; n++) {
            long fd = Math.max(1, durs[Math.min(frame, durs.length - 1)]);
            if (acc < fd) break;
            acc -= fd;
            if (++frame >= count) {
                if (loops < 0 || played < loops) { played++; frame = 0; }
                else { frame = count - 1; on = false; b(first + frame); if (lis != null) lis.a(this); return; }
            }
            b(first + frame);
        }
    }
}
