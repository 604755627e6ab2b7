// Stand-in for the obfuscated engine: TextureManager (keeps the set of loaded textures; no GL upload).
package org.anddev.andengine.opengl.a;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class c_2 {
    private final Set<a_2> loaded = Collections.synchronizedSet(new LinkedHashSet<>());

    public c_2() { }

    public void a(a_2... textures) { Collections.addAll(loaded, textures); }

    public void b(a_2 texture) { loaded.remove(texture); }


}
