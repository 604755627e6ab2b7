// Stand-in for the obfuscated engine: Text, sized by measuring it with its font.
package org.anddev.andengine.b.e;

public class b extends org.anddev.andengine.b.c.d {
    private final org.anddev.andengine.opengl.d.e font;
    private String text;

    public b(float x, float y, org.anddev.andengine.opengl.d.e font, String text) { this(x, y, font, text, org.anddev.andengine.c.m.LEFT); }

    /**
     * Align is ignored here; AndEngine's Text aligns multi-line text by it.
     */
    public b(float x, float y, org.anddev.andengine.opengl.d.e font, String text, org.anddev.andengine.c.m align) {
        super(x, y, 0, 0);
        this.font = font;
        stubSetText(text);
    }

    protected void stubSetText(String t) {
        text = t == null ? "" : t;
        d(font.stubMeasure(text));
        stubSetHeight(font.stubLineHeight() * text.split("\n", -1).length);
    }

    public String stubText() { return text; }

}
