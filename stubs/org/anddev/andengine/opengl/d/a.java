// Stand-in for the obfuscated engine: FontManager (keeps the loaded fonts; nothing is uploaded).
package org.anddev.andengine.opengl.d;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class a {
    private final List<e> fonts = Collections.synchronizedList(new ArrayList<>());

    public a() { }

    public void a(e... f) { Collections.addAll(fonts, f); }

}
