// Stand-in for the obfuscated engine: Debug (logs through android.util.Log).
package org.anddev.andengine.c;

public final class b_2 {
    public static void a(Throwable t) { android.util.Log.e("AndEngine", String.valueOf(t), t); }

    public static void c(String msg, Throwable t) { android.util.Log.e("AndEngine", msg, t); }
}
