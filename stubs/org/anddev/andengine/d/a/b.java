// Stand-in for the obfuscated engine: SoundLibrary (sounds by id).
package org.anddev.andengine.d.a;

import java.util.HashMap;

public class b {
    private final HashMap<Integer, c> sounds = new HashMap<>();

    public void a(int id, c sound) { sounds.put(id, sound); }

    public c a(int id) { return sounds.get(id); }
}
