// Stand-in for the obfuscated engine: ITMXTilePropertiesListener (called for each map tile whose tileset tile has properties).
package org.anddev.andengine.b.a.a.a;

public interface a_2 {
    void a(b map, r layer, m tile, i properties);
}
