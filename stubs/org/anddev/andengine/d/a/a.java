// Stand-in for the obfuscated engine: SoundManager (no sound output; logs what is played).
package org.anddev.andengine.d.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class a {
    /** Asset path of each sound played, in order. */
    public static final List<String> STUB_PLAYED = Collections.synchronizedList(new ArrayList<>());
}
