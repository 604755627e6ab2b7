// Stand-in for the obfuscated engine: IOnSceneTouchListener.
package org.anddev.andengine.b.b;

public interface d {
    boolean a(f scene, org.anddev.andengine.e.a.a_2 sceneTouchEvent);
}
