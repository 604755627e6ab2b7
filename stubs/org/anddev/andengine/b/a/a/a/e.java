// Stand-in for the obfuscated engine: TMXLoader (parses Tiled XML maps from the assets).
package org.anddev.andengine.b.a.a.a;

import android.content.Context;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Base64;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.anddev.andengine.opengl.a.c_2;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class e {
    private final org.anddev.andengine.opengl.a.e options;
    private final a_2 listener;

    /**
     * The texture manager argument is ignored in this stub, whereas AndEngine's TMXLoader keeps it
     * and loads each tileset's texture through it.
     */
    public e(Context ctx, c_2 textureManager, org.anddev.andengine.opengl.a.e textureOptions, a_2 tilePropertiesListener) {
        options = textureOptions; listener = tilePropertiesListener;
    }

    /** loadFromAsset */
    public b a(Context ctx, String assetPath) throws org.anddev.andengine.b.a.a.a.a.a.a {
        try {
            String dir = assetPath.substring(0, assetPath.lastIndexOf('/') + 1);
            Element root = stubParse(ctx, assetPath);
            if (!"map".equals(root.getTagName())) throw new IllegalArgumentException("not a TMX map");
            int tw = num(root, "tilewidth"), th = num(root, "tileheight");
            b map = new b(tw, th);
            for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (!(n instanceof Element)) continue;
                Element el = (Element) n;
                switch (el.getTagName()) {
                    case "tileset": map.d().add(stubTileSet(ctx, el, dir)); break;
                    case "layer": map.e().add(stubLayer(map, el)); break;
                    case "objectgroup": map.f().add(stubGroup(el)); break;
                    default: break;
                }
            }
            if (listener != null)
                for (r layer : map.e())
                    for (int y = 0; y < layer.c(); y++)
                        for (int x = 0; x < layer.b(); x++) {
                            m t = layer.a(x, y);
                            h set = t.a() == 0 ? null : map.stubTileSetOf(t.a());
                            i props = set == null ? null : set.stubPropsOfGid(t.a());
                            if (props != null) listener.a(map, layer, t, props);
                        }
            return map;
        } catch (Exception ex) {
            throw new org.anddev.andengine.b.a.a.a.a.a.a("Could not load TMX map " + assetPath + ": " + ex, ex);
        }
    }

    private static Element stubParse(Context ctx, String path) throws Exception {
        try (InputStream in = ctx.getAssets().open(path)) {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setValidating(false);
            javax.xml.parsers.DocumentBuilder db = f.newDocumentBuilder();
            db.setErrorHandler(new org.xml.sax.helpers.DefaultHandler()); // errors are thrown, not printed
            return db.parse(in).getDocumentElement();
        }
    }

    private h stubTileSet(Context ctx, Element el, String dir) throws Exception {
        int firstGid = num(el, "firstgid");
        Element img = child(el, "image");
        org.anddev.andengine.opengl.a.a_2 tex = null;
        if (img != null) {
            org.anddev.andengine.opengl.a.c.a_2 src = new org.anddev.andengine.opengl.a.c.a_2(ctx, norm(dir + img.getAttribute("source")));
            int w = img.hasAttribute("width") ? num(img, "width") : src.stubWidth();
            int h = img.hasAttribute("height") ? num(img, "height") : src.stubHeight();
            tex = new org.anddev.andengine.opengl.a.a_2(pow2(w), pow2(h), options);
        }
        h set = new h(firstGid, tex);
        for (Element t : children(el, "tile")) props(t, set.stubProps(num(t, "id")));
        return set;
    }

    private r stubLayer(b map, Element el) throws Exception {
        int w = num(el, "width"), h = num(el, "height");
        r layer = new r(el.getAttribute("name"), w, h, map.stubTileWidth(), map.stubTileHeight());
        if ("0".equals(el.getAttribute("visible"))) layer.a(false);
        int[] gids = new int[w * h];
        Element data = child(el, "data");
        String enc = data == null ? "" : data.getAttribute("encoding");
        if ("csv".equals(enc)) {
            String[] parts = data.getTextContent().trim().split("[,\\s]+");
            for (int k = 0; k < gids.length; k++) gids[k] = (int) Long.parseLong(parts[k]);
        } else if ("base64".equals(enc)) {
            InputStream in = new ByteArrayInputStream(Base64.getMimeDecoder().decode(data.getTextContent().trim()));
            String comp = data.getAttribute("compression");
            if ("gzip".equals(comp)) in = new GZIPInputStream(in);
            else if ("zlib".equals(comp)) in = new InflaterInputStream(in);
            else if (!comp.isEmpty()) throw new IllegalArgumentException("unsupported compression " + comp);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            byte[] bs = out.toByteArray();
            if (bs.length < gids.length * 4) throw new IllegalArgumentException("layer data too short");
            for (int k = 0; k < gids.length; k++)
                gids[k] = bs[4 * k] & 0xFF | (bs[4 * k + 1] & 0xFF) << 8 | (bs[4 * k + 2] & 0xFF) << 16 | (bs[4 * k + 3] & 0xFF) << 24;
        }
        for (int k = 0; k < gids.length; k++) {
            int x = k % w, y = k / w;
            layer.stubSet(x, y, new m(gids[k] & 0x1FFFFFFF, x * map.stubTileWidth(), y * map.stubTileHeight()));
        }
        return layer;
    }

    private static p stubGroup(Element el) {
        p group = new p();
        for (Element o : children(el, "object")) {
            String type = o.hasAttribute("type") ? o.getAttribute("type") : o.getAttribute("class");
            k obj = new k(o.getAttribute("name"), type, num(o, "x"), num(o, "y"), num(o, "width"), num(o, "height"));
            props(o, obj.f());
            group.a().add(obj);
        }
        return group;
    }

    private static void props(Element el, i into) {
        Element ps = child(el, "properties");
        if (ps != null)
            for (Element pr : children(ps, "property"))
                into.add(new l(pr.getAttribute("name"), pr.hasAttribute("value") ? pr.getAttribute("value") : pr.getTextContent()));
    }

    private static Element child(Element el, String tag) {
        java.util.List<Element> found = children(el, tag);
        return found.isEmpty() ? null : found.get(0);
    }

    private static java.util.List<Element> children(Element el, String tag) {
        java.util.ArrayList<Element> out = new java.util.ArrayList<>();
        for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && tag.equals(((Element) n).getTagName())) out.add((Element) n);
        return out;
    }

    /** An integer attribute (Tiled may write decimals); 0 when absent. */
    private static int num(Element el, String attr) {
        String v = el.getAttribute(attr);
        return v.isEmpty() ? 0 : (int) Float.parseFloat(v);
    }

    private static int pow2(int v) { int p = 1; while (p < v) p <<= 1; return p; }

    /** Resolves "a/b/../c" to "a/c" (asset paths have no "..", so the map's relative image path is folded). */
    private static String norm(String path) {
        java.util.ArrayDeque<String> parts = new java.util.ArrayDeque<>();
        for (String s : path.split("/"))
            if (s.equals("..")) { if (!parts.isEmpty()) parts.removeLast(); }
            else if (!s.isEmpty() && !s.equals(".")) parts.addLast(s);
        return String.join("/", parts);
    }
}
