// Part of the stand-in for the area library (com.tellalin.arealibrary, not served by any registry):
// one province, city or district with its id and the areas under it, read from area.json beside
// this file (a handful of provinces, each with a few cities and districts).
package com.tellalin.arealibrary;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Area {

    private static List<Area> provinces;

    public final String id;
    public final String name;
    public final List<Area> children;

    private Area(JSONObject json) throws JSONException {
        id = json.getString("id");
        name = json.getString("name");
        children = parse(json.optJSONArray("children"));
    }

    private static List<Area> parse(JSONArray array) throws JSONException {
        List<Area> areas = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            areas.add(new Area(array.getJSONObject(i)));
        }
        return Collections.unmodifiableList(areas);
    }

    public static synchronized List<Area> provinces() {
        if (provinces == null) {
            try (InputStream in = Area.class.getResourceAsStream("area.json")) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                provinces = parse(new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8)));
            } catch (IOException | JSONException | NullPointerException e) {
                throw new IllegalStateException("area.json is missing or broken", e);
            }
        }
        return provinces;
    }

    /** The area of that name in the list, or null. */
    public static Area find(List<Area> areas, String name) {
        for (Area area : areas) {
            if (area.name.equals(name)) {
                return area;
            }
        }
        return null;
    }
}
