// Stand-in for the obfuscated engine: IEaseFunction (maps progress 0..1 to eased progress).
package org.anddev.andengine.c.a.a;

public interface b {
    float stubEase(float p);
}
