// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.opensdk.model.PagedList;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.album.BatchAlbumList;
import com.ximalaya.ting.android.opensdk.model.album.DiscoveryRecommendAlbums;
import com.ximalaya.ting.android.opensdk.model.album.DiscoveryRecommendAlbumsList;
import com.ximalaya.ting.android.opensdk.model.album.GussLikeAlbumList;
import com.ximalaya.ting.android.opensdk.model.album.RelativeAlbums;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;
import com.ximalaya.ting.android.opensdk.model.album.UpdateBatch;
import com.ximalaya.ting.android.opensdk.model.album.UpdateBatchList;
import com.ximalaya.ting.android.opensdk.model.announcer.AnnouncerCategory;
import com.ximalaya.ting.android.opensdk.model.announcer.AnnouncerCategoryList;
import com.ximalaya.ting.android.opensdk.model.announcer.AnnouncerList;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;
import com.ximalaya.ting.android.opensdk.model.ranks.Rank;
import com.ximalaya.ting.android.opensdk.model.ranks.RankAlbumList;
import com.ximalaya.ting.android.opensdk.model.ranks.RankList;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;
import com.ximalaya.ting.android.opensdk.model.track.BatchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.SearchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.model.word.HotWord;
import com.ximalaya.ting.android.opensdk.model.word.HotWordList;
import com.ximalaya.ting.android.opensdk.model.word.QueryResult;
import com.ximalaya.ting.android.opensdk.model.word.SuggestWords;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.ToLongFunction;

/**
 * The platform's data requests, answered from the catalog (see Catalog) as its server would:
 * filtered, sorted and paged. Each answer is computed when the request is made and handed to the
 * callback later on the main thread. A missing required parameter answers onError(400, ...), an
 * unknown id onError(404, ...). Paged requests take "page" (from 1) and "count" (else the default
 * page size, 20 unless setDefaultPagesize changed it) and fill totalCount, totalPage, currentPage.
 */
public final class CommonRequest {
    private static final CommonRequest INSTANCE = new CommonRequest();
    private static final int SUGGESTIONS = 10;
    private int defaultPagesize = 20;

    private interface Answer<T> {
        T compute(Catalog catalog) throws Catalog.Failure;
    }

    private CommonRequest() {
    }

    /**
     * This stub needs no init call before its requests, unlike the SDK, whose CommonRequest must
     * be initialised with the app's secret before any request is made.
     */
    public static CommonRequest getInstanse() {
        return INSTANCE;
    }

    public void setDefaultPagesize(int pagesize) {
        defaultPagesize = pagesize;
    }

    /** All album categories. */
    public static void getCategories(Map<String, String> params, IDataCallBack<CategoryList> callback) {
        answer(callback, catalog -> {
            List<Category> list = new ArrayList<>();
            for (JSONObject o : catalog.categories) {
                list.add(new Category(o.optLong("id"), o.optString("name")));
            }
            CategoryList result = new CategoryList();
            result.setCategories(list);
            return result;
        });
    }

    /** category_id (required): that category's album tags. type ("0", album tags) is not read. */
    public static void getTags(Map<String, String> params, IDataCallBack<TagList> callback) {
        answer(callback, catalog -> {
            List<Tag> list = new ArrayList<>();
            for (String name : Catalog.strings(catalog.find("category", id(params, "category_id")), "tags")) {
                list.add(new Tag(name));
            }
            TagList result = new TagList();
            result.setTagList(list);
            return result;
        });
    }

    /**
     * category_id (required), tag_name (optional), calc_dimension (1 or 3: most played first,
     * 2: last updated first, else catalog order), page, count.
     */
    public static void getAlbumList(Map<String, String> params, IDataCallBack<AlbumList> callback) {
        answer(callback, catalog -> {
            long category = catalog.find("category", id(params, "category_id")).optLong("id");
            String tag = params.get("tag_name");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : catalog.albums) {
                if (o.optLong("category") == category
                        && (isEmpty(tag) || Catalog.strings(o, "tags").contains(tag))) {
                    list.add(o);
                }
            }
            String dimension = params.get("calc_dimension");
            if ("1".equals(dimension) || "3".equals(dimension)) {
                sortDown(list, o -> o.optLong("plays"));
            } else if ("2".equals(dimension)) {
                sortDown(list, o -> o.optLong("updatedAt"));
            }
            AlbumList result = new AlbumList();
            result.setAlbums(catalog.albums(page(list, params, result)));
            return result;
        });
    }

    /** As getAlbumList. */
    public static void getAlbums(Map<String, String> params, IDataCallBack<AlbumList> callback) {
        getAlbumList(params, callback);
    }

    /** ids (required, "1,2,"): the known albums among them, in that order (none known: onError). */
    public static void getBatch(Map<String, String> params, IDataCallBack<BatchAlbumList> callback) {
        answer(callback, catalog -> {
            BatchAlbumList result = new BatchAlbumList();
            result.setAlbums(catalog.albums(known(catalog, "album", params)));
            return result;
        });
    }

    /** album_id (required), sort ("desc" reverses album order), page, count. */
    public static void getTracks(Map<String, String> params, IDataCallBack<TrackList> callback) {
        answer(callback, catalog -> {
            JSONObject album = catalog.find("album", id(params, "album_id"));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : catalog.tracks) {
                if (o.optLong("album") == album.optLong("id")) {
                    list.add(o);
                }
            }
            if ("desc".equals(params.get("sort"))) {
                Collections.reverse(list);
            }
            TrackList result = new TrackList();
            result.setAlbumTitle(album.optString("title"));
            result.setTracks(catalog.tracks(page(list, params, result)));
            return result;
        });
    }

    /** ids (required, "1,2,"): the known tracks among them, in that order (none known: onError). */
    public static void getBatchTracks(Map<String, String> params, IDataCallBack<BatchTrackList> callback) {
        answer(callback, catalog -> {
            BatchTrackList result = new BatchTrackList();
            result.setTracks(catalog.tracks(known(catalog, "track", params)));
            return result;
        });
    }

    /** albumId (required): the other albums of its category, those sharing more of its tags first. */
    public static void getRelativeAlbums(Map<String, String> params, IDataCallBack<RelativeAlbums> callback) {
        answer(callback, catalog -> {
            JSONObject album = catalog.find("album", id(params, "albumId"));
            final List<String> tags = Catalog.strings(album, "tags");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : catalog.albums) {
                if (o != album && o.optLong("category") == album.optLong("category")) {
                    list.add(o);
                }
            }
            sortDown(list, o -> {
                List<String> shared = Catalog.strings(o, "tags");
                shared.retainAll(tags);
                return shared.size();
            });
            RelativeAlbums result = new RelativeAlbums();
            result.setRelativeAlbumList(catalog.albums(list));
            result.setTotalCount(list.size());
            return result;
        });
    }

    /** aid (required): the announcer's albums, page, count. */
    public static void getAlbumsByAnnouncer(Map<String, String> params, IDataCallBack<AlbumList> callback) {
        answer(callback, catalog -> {
            long announcer = catalog.find("announcer", id(params, "aid")).optLong("id");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : catalog.albums) {
                if (o.optLong("announcer") == announcer) {
                    list.add(o);
                }
            }
            AlbumList result = new AlbumList();
            result.setAlbums(catalog.albums(page(list, params, result)));
            return result;
        });
    }

    /** All announcer categories. */
    public static void getAnnouncerCategoryList(Map<String, String> params,
                                                IDataCallBack<AnnouncerCategoryList> callback) {
        answer(callback, catalog -> {
            List<AnnouncerCategory> list = new ArrayList<>();
            for (JSONObject o : catalog.vcategories) {
                list.add(new AnnouncerCategory(o.optLong("id"), o.optString("name")));
            }
            AnnouncerCategoryList result = new AnnouncerCategoryList();
            result.setList(list);
            return result;
        });
    }

    /**
     * vcategory_id (required), calc_dimension (1: most played albums first, 2: newest first,
     * 3: most followers first, else catalog order), page, count.
     */
    public static void getAnnouncerList(Map<String, String> params, IDataCallBack<AnnouncerList> callback) {
        answer(callback, catalog -> {
            long category = catalog.find("vcategory", id(params, "vcategory_id")).optLong("id");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : catalog.announcers) {
                if (o.optLong("vcategory") == category) {
                    list.add(o);
                }
            }
            String dimension = params.get("calc_dimension");
            if ("1".equals(dimension)) {
                final Map<Long, Long> plays = new HashMap<>();
                for (JSONObject o : catalog.albums) {
                    long announcer = o.optLong("announcer");
                    plays.put(announcer, plays.getOrDefault(announcer, 0L) + o.optLong("plays"));
                }
                sortDown(list, o -> plays.getOrDefault(o.optLong("id"), 0L));
            } else if ("2".equals(dimension)) {
                sortDown(list, o -> o.optLong("joinedAt"));
            } else if ("3".equals(dimension)) {
                sortDown(list, o -> o.optLong("followers"));
            }
            AnnouncerList result = new AnnouncerList();
            result.setAnnouncerList(catalog.announcers(page(list, params, result)));
            return result;
        });
    }

    /** rank_type (required): the ranks of that type. */
    public static void getRankList(Map<String, String> params, IDataCallBack<RankList> callback) {
        answer(callback, catalog -> {
            String type = need(params, "rank_type");
            List<Rank> list = new ArrayList<>();
            for (JSONObject o : catalog.ranks) {
                if (o.optString("type").equals(type)) {
                    list.add(new Rank(o.optString("key"), o.optString("title")));
                }
            }
            RankList result = new RankList();
            result.setRankList(list);
            return result;
        });
    }

    /** rank_key (required): the rank's albums in rank order, page, count. */
    public static void getRankAlbumList(Map<String, String> params, IDataCallBack<RankAlbumList> callback) {
        answer(callback, catalog -> {
            List<JSONObject> list = new ArrayList<>();
            for (String id : Catalog.strings(catalog.rank(need(params, "rank_key")), "albums")) {
                list.add(catalog.find("album", Long.parseLong(id)));
            }
            RankAlbumList result = new RankAlbumList();
            result.setRankAlbumList(catalog.albums(page(list, params, result)));
            return result;
        });
    }

    /** display_count (default 3): one group per category, its most played albums. */
    public static void getDiscoveryRecommendAlbums(Map<String, String> params,
                                                   IDataCallBack<DiscoveryRecommendAlbumsList> callback) {
        answer(callback, catalog -> {
            int count = number(params, "display_count", 3);
            List<DiscoveryRecommendAlbums> groups = new ArrayList<>();
            for (JSONObject category : catalog.categories) {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject o : catalog.albums) {
                    if (o.optLong("category") == category.optLong("id")) {
                        list.add(o);
                    }
                }
                sortDown(list, o -> o.optLong("plays"));
                DiscoveryRecommendAlbums group = new DiscoveryRecommendAlbums();
                group.setAlbumList(catalog.albums(list.subList(0, Math.min(count, list.size()))));
                groups.add(group);
            }
            DiscoveryRecommendAlbumsList result = new DiscoveryRecommendAlbumsList();
            result.setDiscoveryRecommendAlbumses(groups);
            return result;
        });
    }

    /** like_count (default 3): that many of the most played albums. */
    public static void getGuessLikeAlbum(Map<String, String> params, IDataCallBack<GussLikeAlbumList> callback) {
        answer(callback, catalog -> {
            int count = number(params, "like_count", 3);
            List<JSONObject> list = new ArrayList<>(catalog.albums);
            sortDown(list, o -> o.optLong("plays"));
            GussLikeAlbumList result = new GussLikeAlbumList();
            result.setAlbumList(catalog.albums(list.subList(0, Math.min(count, list.size()))));
            return result;
        });
    }

    /** ids (required, "1,2,"): the update time of each known album among them. */
    public static void getUpdateBatch(Map<String, String> params, IDataCallBack<UpdateBatchList> callback) {
        answer(callback, catalog -> {
            List<UpdateBatch> list = new ArrayList<>();
            for (JSONObject o : known(catalog, "album", params)) {
                list.add(new UpdateBatch(o.optLong("id"), o.optLong("updatedAt")));
            }
            UpdateBatchList result = new UpdateBatchList();
            result.setList(list);
            return result;
        });
    }

    /** top (default all): the first hot words of the catalog. */
    public static void getHotWords(Map<String, String> params, IDataCallBack<HotWordList> callback) {
        answer(callback, catalog -> {
            int top = number(params, "top", catalog.hotWords.size());
            List<HotWord> list = new ArrayList<>();
            for (String word : catalog.hotWords.subList(0, Math.min(top, catalog.hotWords.size()))) {
                list.add(new HotWord(word));
            }
            HotWordList result = new HotWordList();
            result.setHotWordList(list);
            return result;
        });
    }

    /** q (required): up to ten hot words and album titles holding q, any case. */
    public static void getSuggestWord(Map<String, String> params, IDataCallBack<SuggestWords> callback) {
        answer(callback, catalog -> {
            String q = need(params, "q");
            Set<String> words = new LinkedHashSet<>();
            for (String word : catalog.hotWords) {
                words.add(word);
            }
            for (JSONObject o : catalog.albums) {
                words.add(o.optString("title"));
            }
            List<QueryResult> list = new ArrayList<>();
            for (String word : words) {
                int at = lower(word).indexOf(lower(q));
                if (at >= 0 && list.size() < SUGGESTIONS) {
                    String highlight = word.substring(0, at) + "<em>" + word.substring(at, at + q.length())
                            + "</em>" + word.substring(at + q.length());
                    list.add(new QueryResult(word, highlight, list.size() + 1));
                }
            }
            SuggestWords result = new SuggestWords();
            result.setKeyWordList(list);
            return result;
        });
    }

    /** q (required): the albums whose title or intro holds q, any case; page, count. */
    public static void getSearchedAlbums(Map<String, String> params, IDataCallBack<SearchAlbumList> callback) {
        answer(callback, catalog -> {
            String q = lower(need(params, "q"));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : catalog.albums) {
                if (lower(o.optString("title")).contains(q) || lower(o.optString("intro")).contains(q)) {
                    list.add(o);
                }
            }
            SearchAlbumList result = new SearchAlbumList();
            result.setAlbums(catalog.albums(page(list, params, result)));
            return result;
        });
    }

    /** q (required): the tracks whose title holds q, any case; page, count. */
    public static void getSearchedTracks(Map<String, String> params, IDataCallBack<SearchTrackList> callback) {
        answer(callback, catalog -> {
            String q = lower(need(params, "q"));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : catalog.tracks) {
                if (lower(o.optString("title")).contains(q)) {
                    list.add(o);
                }
            }
            SearchTrackList result = new SearchTrackList();
            result.setTracks(catalog.tracks(page(list, params, result)));
            return result;
        });
    }

    /** Computes the answer now and posts it, or the failure, to the main thread. */
    private static <T> void answer(final IDataCallBack<T> callback, Answer<T> answer) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            // In this stub the answer is computed right here on the calling thread, so a request
            // from the main thread runs its whole catalog scan there before returning, unlike the
            // SDK, whose requests go over the network and return before the answer arrives.
            final T result = answer.compute(Catalog.get());
            main.post(() -> callback.onSuccess(result));
        } catch (final Catalog.Failure failure) {
            main.post(() -> callback.onError(failure.code, failure.getMessage()));
        }
    }

    private static String need(Map<String, String> params, String key) throws Catalog.Failure {
        String value = params.get(key);
        if (isEmpty(value)) {
            throw new Catalog.Failure(400, "missing parameter " + key);
        }
        return value;
    }

    private static long id(Map<String, String> params, String key) throws Catalog.Failure {
        return Long.parseLong(need(params, key).trim());
    }

    private static int number(Map<String, String> params, String key, int fallback) {
        String value = params.get(key);
        return isEmpty(value) ? fallback : Integer.parseInt(value.trim());
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static String lower(String text) {
        return text.toLowerCase(Locale.ROOT);
    }

    /** The objects of that kind for the "ids" list ("1,2,"); unknown ids left out, none known fails. */
    private static List<JSONObject> known(Catalog catalog, String kind, Map<String, String> params)
            throws Catalog.Failure {
        List<JSONObject> list = new ArrayList<>();
        for (String id : need(params, "ids").split(",")) {
            if (!id.trim().isEmpty()) {
                try {
                    list.add(catalog.find(kind, Long.parseLong(id.trim())));
                } catch (Catalog.Failure unknown) {
                    // a batch answers the ids it knows
                }
            }
        }
        if (list.isEmpty()) {
            throw new Catalog.Failure(404, "unknown ids " + params.get("ids"));
        }
        return list;
    }

    /** Largest key first; equal keys keep catalog order. */
    private static void sortDown(List<JSONObject> list, ToLongFunction<JSONObject> key) {
        Collections.sort(list, Collections.reverseOrder(Comparator.comparingLong(key)));
    }

    /** The page asked for by "page" and "count", filling the paging fields of into. */
    private static <T> List<T> page(List<T> all, Map<String, String> params, PagedList into) {
        int size = number(params, "count", INSTANCE.defaultPagesize);
        int page = number(params, "page", 1);
        into.setTotalCount(all.size());
        into.setTotalPage((all.size() + size - 1) / size);
        into.setCurrentPage(page);
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
