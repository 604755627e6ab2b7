// Stand-in for the obfuscated engine: IOnMenuItemClickListener.
package org.anddev.andengine.b.b.b;

public interface b_2 {
    boolean a(a_2 menuScene, org.anddev.andengine.b.b.b.b.a menuItem, float localX, float localY);
}
