/*
 * Lists recommended albums under four fixed tags. onCreate shows the album grid at once, then asks
 * the SDK for the rank list. On success it maps each rank whose title is in myTagsMap to its key
 * and only then adds the tag fragment. A tag change looks up the stored rank key and passes it to
 * the grid's loadData. A focus-search hook moves focus up from the grid to the tag fragment's
 * openTabHost.
 */
package com.mivofen.ximalaya.activity;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import androidx.leanback.widget.BrowseFrameLayout;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivofen.ximalaya.R;
import com.mivofen.ximalaya.fragment.RecommendTagFragment;
import com.mivofen.ximalaya.myleanback.RecommendAlbumsVerticalGridFragment;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.ranks.Rank;
import com.ximalaya.ting.android.opensdk.model.ranks.RankList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendActivity extends BaseActivity implements RecommendTagFragment.TagChangeListener{
    public static void startThisActivity(Activity context){
        Intent intent = new Intent(context, RecommendActivity.class);
        context.startActivity(intent);
    }
    /**
     * myTagsMap reads this list by index, so the static block that fills it must come first;
     * static initializers run in textual order.
     */
    static List<String> tags = new ArrayList<>();
    final String TAG = getClass().getSimpleName();
    @BindView(R.id.browse_layout)
    BrowseFrameLayout browseFrameLayout;

    static {
        tags.add("经典必听");
        tags.add("学习教育");
        tags.add("商业财经");
        tags.add("热门新闻");
    }
    /**
     * Keys are rank titles to match against the server reply and values are the tags above; a rank
     * whose title is not a key here is ignored.
     */
    static Map<String, String> myTagsMap = new HashMap<>();

    static {
        myTagsMap.put("最多订阅经典榜", tags.get(0));
        myTagsMap.put("最受欢迎教育榜", tags.get(1));
        myTagsMap.put("商业财经热播榜", tags.get(2));
        myTagsMap.put("通晓天下新闻榜", tags.get(3));
    }

    RankList rankList = new RankList();
    List<String> rankKeys = new ArrayList<>();
    /**
     * Static, so the tag to rank key entries outlive this activity and are shared by every
     * instance.
     */
    static Map<String, String> rankKeyTitle = new HashMap<>();

    RecommendTagFragment recommendTagFragment = new RecommendTagFragment();
    RecommendAlbumsVerticalGridFragment recommendAlbumsVerticalGridFragment = new RecommendAlbumsVerticalGridFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        ButterKnife.bind(this);
        FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
        beginTransaction.add(R.id.fragment_content, recommendAlbumsVerticalGridFragment);
        beginTransaction.commit();

        Map<String, String> map = new HashMap<>();
        map.put("rank_type", "1");
        CommonRequest.getRankList(map, new IDataCallBack<RankList>() {
            @Override
            public void onSuccess(RankList rankList) {
                // The keys must be in rankKeyTitle before the tag fragment exists; otherwise
                // tagChangeListener would find no key for a tag.
                initRankKeyTitle(rankList);
                FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
                // The tag fragment is added only after the rank keys are known. If the request
                // fails, it is never shown. The reply may come after the screen saved its state.
                beginTransaction.add(R.id.fragment_tag, recommendTagFragment);
                beginTransaction.commitAllowingStateLoss();
                Log.d(TAG, "onSuccess: " + rankList.toString());
            }
            @Override
            public void onError(int i, String s) {
            }
        });

        setFocusListener();
    }

    void setFocusListener(){
        browseFrameLayout.setOnFocusSearchListener(new BrowseFrameLayout.OnFocusSearchListener() {
            @Override
            public View onFocusSearch(View focused, int direction) {
                Log.d(TAG, "this is onFocusSearch");
                // Only an upward move out of the grid is redirected.
                if(direction == View.FOCUS_UP && recommendAlbumsVerticalGridFragment.getView().hasFocus()){
                    return recommendTagFragment.openTabHost;
                }
                // Returning null leaves every other move to the default focus search.
                return null;
            }
        });
    }
    void initRankKeyTitle(RankList rankList){
        // Example: a rank titled 最受欢迎教育榜 stores its rank key under 学习教育.
        for (Rank rank : rankList.getRankList()) {
            if (myTagsMap.containsKey(rank.getRankTitle())) {
                // If two ranks share a title, the later one overwrites the earlier key.
                rankKeyTitle.put(myTagsMap.get(rank.getRankTitle()), rank.getRankKey());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void tagChangeListener(String tag) {
        // The key is null when the request has not succeeded or no rank carried the matching
        // title; then nothing is loaded.
        String rankKey = rankKeyTitle.get(tag);
        if(rankKey != null) {
            recommendAlbumsVerticalGridFragment.loadData(rankKey);
        }
    }
}
