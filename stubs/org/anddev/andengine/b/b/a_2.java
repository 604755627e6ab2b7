// Stand-in for the obfuscated engine: ITouchArea.
package org.anddev.andengine.b.b;

public interface a_2 {
    boolean a(org.anddev.andengine.e.a.a_2 sceneTouchEvent, float localX, float localY);
}
