// Stand-in for the obfuscated engine: IMenuItem (a shape: it extends b.c.c, so adding a menu item is not ambiguous with the scene's touch-area overload).
package org.anddev.andengine.b.b.b.b;

public interface a extends org.anddev.andengine.b.c.c {
    /** onSelected */
    void a();
    /** onUnselected */
    void b();
    /** getID */
    int c();
    /** setPosition */
    void e(float x, float y);
}
