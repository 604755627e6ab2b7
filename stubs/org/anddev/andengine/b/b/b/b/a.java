// Stand-in for the obfuscated engine: IMenuItem (a shape; see ENGINE_API 2.3 for why it extends b.c.c).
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
