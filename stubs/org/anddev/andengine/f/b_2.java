// Stand-in for the obfuscated engine: Engine. Frames run on the main looper while started: queued runnables,
// the update pass of the scene and the camera's HUD, then their draw hooks with the GL10 stand-in.
package org.anddev.andengine.f;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import java.util.ArrayList;

public class b_2 {
    private final org.anddev.andengine.f.a.d opts;
    private final org.anddev.andengine.opengl.a.c_2 textures = new org.anddev.andengine.opengl.a.c_2();
    private final org.anddev.andengine.opengl.d.a fonts = new org.anddev.andengine.opengl.d.a();
    /**
     * Always made here; AndEngine makes the sound and music managers only if EngineOptions asks
     * for them.
     */
    private final org.anddev.andengine.d.a.a sounds = new org.anddev.andengine.d.a.a();
    private final org.anddev.andengine.d.b.b music = new org.anddev.andengine.d.b.b();
    private final org.anddev.andengine.opengl.c.b gl;
    private Handler loop;
    private final Runnable tick = this::stubFrame;
    private final ArrayList<Runnable> queue = new ArrayList<>();
    private org.anddev.andengine.b.b.f scene;
    private boolean running;
    private long last;
    /**
     * Stays null until enabled; vibrate then does nothing here, where AndEngine throws
     * IllegalStateException.
     */
    private Vibrator vib;

    public b_2(org.anddev.andengine.f.a.d options) {
        opts = options;
        gl = new org.anddev.andengine.opengl.c.b(stubCamera().stubHeight());
    }

    /** isRunning */
    public boolean a() { return running; }

    /** enableVibrator */
    public boolean a(Context context) {
        vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        return vib != null;
    }

    /** vibrate */
    public void b(long ms) { if (vib != null) vib.vibrate(ms); }

    /** setScene (null allowed) */
    public void a(org.anddev.andengine.b.b.f s) { scene = s; }

    /** getScene */
    public org.anddev.andengine.b.b.f d() { return scene; }

    /** start */
    public void b() {
        if (running) return;
        running = true;
        // Frames run on the main thread here; AndEngine updates on its own thread.
        if (loop == null) loop = new Handler(Looper.getMainLooper());
        last = SystemClock.uptimeMillis();
        loop.postDelayed(tick, stubFrameMillis());
    }

    /** stop */
    public void c() { running = false; if (loop != null) loop.removeCallbacks(tick); }

    /** reset (nothing to reset in the stand-in) */
    public void k() { }

    public org.anddev.andengine.d.a.a g() { return sounds; }
    public org.anddev.andengine.d.b.b h() { return music; }
    public org.anddev.andengine.opengl.a.c_2 i() { return textures; }
    public org.anddev.andengine.opengl.d.a j() { return fonts; }

    public org.anddev.andengine.f.a.d stubOptions() { return opts; }
    public org.anddev.andengine.f.b.a_2 stubCamera() { return opts.stubCamera(); }

    /** runOnUpdateThread: runs at the start of the next frame. */
    public void stubRunOnUpdate(Runnable r) { queue.add(r); }

    protected long stubFrameMillis() { return 1000 / 60; }

    /** One frame: update pass then draw pass. */
    public void stubFrame() {
        if (!running) return;
        loop.postDelayed(tick, stubFrameMillis());
        long now = SystemClock.uptimeMillis();
        float dt = Math.max(0, Math.min(0.5f, (now - last) / 1000f));
        last = now;
        stubStep(dt);
    }

    /** Runs one frame of dt seconds. */
    public void stubStep(float dt) {
        ArrayList<Runnable> q = new ArrayList<>(queue);
        queue.clear();
        for (Runnable r : q) r.run();
        org.anddev.andengine.b.b.f s = scene;
        if (s == null) return;
        org.anddev.andengine.f.b.a_2 cam = stubCamera();
        org.anddev.andengine.f.b.a.a hud = cam.stubHud();
        s.stubUpdate(dt);
        if (hud != null) hud.stubUpdate(dt);
        gl.stubBeginFrame();
        s.stubDraw(gl.gl, cam);
        if (hud != null) hud.stubDraw(gl.gl, cam);
        gl.stubEndFrame();
    }

    /** A touch in camera coordinates (action as MotionEvent): the HUD first, then the scene. */
    public boolean stubTouch(int action, float x, float y) {
        org.anddev.andengine.b.b.f s = scene;
        if (!running || s == null) return false;
        org.anddev.andengine.e.a.a_2 ev = new org.anddev.andengine.e.a.a_2(action, x, y);
        org.anddev.andengine.f.b.a_2 cam = stubCamera();
        org.anddev.andengine.f.b.a.a hud = cam.stubHud();
        if (hud != null && hud.stubTouch(ev)) return true;
        return s.stubTouch(ev);
    }
}
