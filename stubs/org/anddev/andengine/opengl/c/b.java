// Stand-in for the obfuscated engine: the GL10 the draw hooks receive. Nothing is drawn; each frame keeps the list of
// filled rectangles (camera pixels), so glReadPixels answers what the previous frame left there.
package org.anddev.andengine.opengl.c;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import javax.microedition.khronos.opengles.GL10;

public final class b {
    private final float[] clear = {0, 0, 0, 1};
    private float[] curClear = clear.clone(), prevClear = clear.clone();
    private ArrayList<float[]> cur = new ArrayList<>(), prev = new ArrayList<>();
    private final float viewH;
    public final GL10 gl;

    public b(float viewHeight) {
        viewH = viewHeight;
        gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, new H());
    }

    private final class H implements java.lang.reflect.InvocationHandler {
        b stubModel() { return b.this; }

        @Override public Object invoke(Object p, java.lang.reflect.Method m, Object[] a) {
            String n = m.getName();
            if (n.equals("glClearColor")) for (int i = 0; i < 4; i++) clear[i] = (Float) a[i];
            else if (n.equals("glReadPixels")) stubRead((Integer) a[0], (Integer) a[1], (Integer) a[2], (Integer) a[3], a[6]);
            // Other GL10 calls do nothing; one with a primitive result, such as glGetError, throws
            // NullPointerException here, unlike GL.
            return null;
        }
    }

    /** The model behind a GL10 made here, or null. */
    public static b stubOf(GL10 gl) {
        return gl != null && Proxy.isProxyClass(gl.getClass()) && Proxy.getInvocationHandler(gl) instanceof H
            ? ((H) Proxy.getInvocationHandler(gl)).stubModel() : null;
    }

    public void stubBeginFrame() { cur = new ArrayList<>(); curClear = clear.clone(); }

    public void stubEndFrame() { prev = cur; prevClear = curClear; }

    /** glClear with the current clear colour: forgets what was drawn. */
    public void stubClear() { cur.clear(); curClear = clear.clone(); }

    public void stubFill(float x0, float y0, float x1, float y1, float r, float g, float bl, float a) {
        if (a > 0) cur.add(new float[] {x0, y0, x1, y1, r, g, bl, Math.min(1, a)});
    }

    /** Colour (r, g, b, a in 0..1) the previous frame left at camera point (x, y). */
    public float[] stubColorAt(float x, float y) {
        float[] c = prevClear.clone();
        for (float[] q : prev) {
            if (x < q[0] || x >= q[2] || y < q[1] || y >= q[3]) continue;
            for (int i = 0; i < 3; i++) c[i] = c[i] * (1 - q[7]) + q[4 + i] * q[7];
            c[3] = Math.max(c[3], q[7]);
        }
        return c;
    }

    private void stubRead(int x, int y, int w, int h, Object buf) {
        if (!(buf instanceof ByteBuffer)) return;
        ByteBuffer bb = (ByteBuffer) buf;
        int at = bb.position();
        for (int j = 0; j < h; j++)
            for (int i = 0; i < w; i++) {
                float[] c = stubColorAt(x + i + 0.5f, viewH - (y + j) - 0.5f);
                // Format and type are ignored: RGBA bytes are always written, unlike GL.
                for (int k = 0; k < 4 && at < bb.limit(); k++) bb.put(at++, (byte) Math.round(Math.max(0, Math.min(1, c[k])) * 255));
            }
    }
}
