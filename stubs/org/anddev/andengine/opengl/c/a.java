// Stand-in for the obfuscated engine: GLHelper (GL state toggles; nothing is drawn, so no-ops).
package org.anddev.andengine.opengl.c;

import javax.microedition.khronos.opengles.GL10;

public final class a {
    public static void j(GL10 gl) { }
    public static void d(GL10 gl) { }
    public static void n(GL10 gl) { }
}
