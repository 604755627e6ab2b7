// Stand-in for the obfuscated engine: IAnimationListener.
package org.anddev.andengine.b.d;

public interface a {
    void a(b animatedSprite);
}
