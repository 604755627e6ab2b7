// Stand-in for the obfuscated engine: IMenuAnimator.
package org.anddev.andengine.b.b.b.a;

import java.util.ArrayList;

public interface c {
    void a(ArrayList<org.anddev.andengine.b.b.b.b.a> menuItems, float cameraWidth, float cameraHeight);

    void b(ArrayList<org.anddev.andengine.b.b.b.b.a> menuItems, float cameraWidth, float cameraHeight);
}
