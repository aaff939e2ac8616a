// Helper of the stand-in for the platform SDK, written for this project: the JSON catalog that
// stands for the platform's server.
package com.ximalaya.ting.android.opensdk.datatrasfer;

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The catalog named by the system property opensdk.catalog (a file), or else the sample catalog
 * /opensdk/catalog.json on the class path. It is read on first use and again whenever the property
 * changes. Its arrays: categories {id, name, tags}, albums {id, title, intro, cover, category,
 * tags, announcer, plays, updatedAt}, tracks {id, album, title, duration (ms), cover}, vcategories
 * {id, name}, announcers {id, nickname, avatar, kind, vcategory, followers, vdesc, joinedAt},
 * ranks {key, title, type, albums} and hotWords (strings). Times are epoch milliseconds; covers
 * and avatars are optional; a track without a cover shows its album's.
 */
final class Catalog {
    static final String PROPERTY = "opensdk.catalog";
    private static final String SAMPLE = "/opensdk/catalog.json";
    private static Catalog current;
    private static String currentSource;

    final List<JSONObject> categories;
    final List<JSONObject> albums;
    final List<JSONObject> tracks;
    final List<JSONObject> vcategories;
    final List<JSONObject> announcers;
    final List<JSONObject> ranks;
    final List<String> hotWords = new ArrayList<>();
    private final Map<String, JSONObject> index = new HashMap<>();

    /** A request the catalog cannot answer: a missing parameter or an unknown id. */
    static final class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static synchronized Catalog get() {
        String source = System.getProperty(PROPERTY, SAMPLE);
        if (current == null || !source.equals(currentSource)) {
            current = new Catalog(source);
            currentSource = source;
        }
        return current;
    }

    private Catalog(String source) {
        try {
            InputStream in = SAMPLE.equals(source) ? Catalog.class.getResourceAsStream(SAMPLE)
                    : new FileInputStream(source);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            JSONObject root = new JSONObject(bytes.toString("UTF-8"));
            categories = read(root, "categories", "category");
            albums = read(root, "albums", "album");
            tracks = read(root, "tracks", "track");
            vcategories = read(root, "vcategories", "vcategory");
            announcers = read(root, "announcers", "announcer");
            ranks = read(root, "ranks", null);
            JSONArray words = root.getJSONArray("hotWords");
            for (int i = 0; i < words.length(); i++) {
                hotWords.add(words.getString(i));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read catalog " + source, e);
        }
    }

    private List<JSONObject> read(JSONObject root, String name, String kind) throws JSONException {
        JSONArray array = root.getJSONArray(name);
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            list.add(o);
            if (kind != null) {
                index.put(kind + o.getLong("id"), o);
            }
        }
        return list;
    }

    /** The object of that kind ("album", "track", ...) and id, else a Failure. */
    JSONObject find(String kind, long id) throws Failure {
        JSONObject o = index.get(kind + id);
        if (o == null) {
            throw new Failure(404, "unknown " + kind + " id " + id);
        }
        return o;
    }

    JSONObject rank(String key) throws Failure {
        for (JSONObject o : ranks) {
            if (o.optString("key").equals(key)) {
                return o;
            }
        }
        throw new Failure(404, "unknown rank_key " + key);
    }

    static List<String> strings(JSONObject o, String name) {
        List<String> list = new ArrayList<>();
        JSONArray array = o.optJSONArray(name);
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    Album album(JSONObject o) {
        Album album = new Album();
        album.setId(o.optLong("id"));
        album.setAlbumTitle(o.optString("title"));
        album.setAlbumIntro(o.optString("intro"));
        album.setCoverUrlMiddle(o.optString("cover", null));
        album.setCoverUrlLarge(o.optString("cover", null));
        album.setPlayCount(o.optLong("plays"));
        album.setUpdatedAt(o.optLong("updatedAt"));
        album.setAnnouncer(announcerOf(o));
        return album;
    }

    List<Album> albums(List<JSONObject> list) {
        List<Album> result = new ArrayList<>();
        for (JSONObject o : list) {
            result.add(album(o));
        }
        return result;
    }

    Announcer announcer(JSONObject o) {
        if (o == null) {
            return null;
        }
        Announcer announcer = new Announcer();
        announcer.setAnnouncerId(o.optLong("id"));
        announcer.setNickname(o.optString("nickname"));
        announcer.setAvatarUrl(o.optString("avatar", null));
        announcer.setKind(o.optString("kind", "announcer"));
        announcer.setFollowerCount(o.optLong("followers"));
        announcer.setVdesc(o.optString("vdesc"));
        return announcer;
    }

    private Announcer announcerOf(JSONObject album) {
        return announcer(index.get("announcer" + album.optLong("announcer")));
    }

    List<Announcer> announcers(List<JSONObject> list) {
        List<Announcer> result = new ArrayList<>();
        for (JSONObject o : list) {
            result.add(announcer(o));
        }
        return result;
    }

    List<Track> tracks(List<JSONObject> list) {
        List<Track> result = new ArrayList<>();
        for (JSONObject o : list) {
            JSONObject album = index.get("album" + o.optLong("album"));
            Track track = new Track();
            track.setDataId(o.optLong("id"));
            track.setTrackTitle(o.optString("title"));
            track.setDuration(o.optInt("duration"));
            String cover = o.optString("cover", album == null ? null : album.optString("cover", null));
            track.setCoverUrlMiddle(cover);
            track.setCoverUrlLarge(cover);
            track.setAnnouncer(album == null ? null : announcerOf(album));
            result.add(track);
        }
        return result;
    }
}
