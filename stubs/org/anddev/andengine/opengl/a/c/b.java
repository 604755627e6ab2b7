// Stand-in for the obfuscated engine: ITextureSource (an image whose size is read from its asset).
package org.anddev.andengine.opengl.a.c;

public interface b {
    /** Width in pixels; a missing or unreadable asset throws a RuntimeException. */
    int stubWidth();

    int stubHeight();
}
