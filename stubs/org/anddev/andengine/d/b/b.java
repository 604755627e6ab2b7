// Stand-in for the obfuscated engine: MusicManager (no audio output; keeps every music created).
package org.anddev.andengine.d.b;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class b {
    public static final List<c> STUB_MUSIC = Collections.synchronizedList(new ArrayList<>());
}
