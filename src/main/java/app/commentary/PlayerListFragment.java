/*
 * Shows a banner ad followed by a list of the players in a team scorecard. The caller assigns
 * scorecard before the view is created. onCreateView picks an ad network through a KeyValueStore,
 * loads the matching banner into the ad container, and fills the RecyclerView with the scorecard's
 * player ids. Only an AdMob banner is kept in adView, and onDestroy releases it.
 */
package app.commentary;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdView;
import com.dorsadex.cric.worldcup.MainActivity;
import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.ScoreDetailsHomeActivity;
import com.dorsadex.cric.worldcup.TeamDetailsActivity;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.TeamScorecard;

import app.ads.AdUtils;
import app.cache.store.KeyValueStore;
import app.cricket.adapter.PlayerNameAdapter;
import app.cricket.lookup.AdNetwork;
import app.remote.DataRepository;

import java.util.ArrayList;

public class PlayerListFragment extends Fragment {


    /**
     * Set in onAttach and cleared in onDetach. The ad code runs only while it is non-null.
     */
    public Context context;
    public TeamScorecard scorecard;

    public static final String TAG = PlayerListFragment.class.getSimpleName();

    /**
     * Set only for AdMob banners. It stays null for FB or when there is no ad, and onDestroy
     * checks for that.
     */
    public AdView adView;

    public AdNetwork adType;

    public PlayerListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.player_list_fragment, container, false);

        if (context != null) {

            LinearLayout adContainer = view.findViewById(R.id.banner_ad_100dp_container);

            // ScoreDetailsHomeActivity, MainActivity and TeamDetailsActivity each supply their own
            // store. Any other host gets a new KeyValueStore built on the context.
            KeyValueStore adHelper;
            FragmentActivity activity = getActivity();
            if (activity instanceof ScoreDetailsHomeActivity) {
                adHelper = ((ScoreDetailsHomeActivity) activity).getAdHelper();
            } else if (activity instanceof MainActivity) {
                adHelper = ((MainActivity) activity).getAdHelper();
            } else if (activity instanceof TeamDetailsActivity) {
                adHelper = ((TeamDetailsActivity) activity).getAdHelper();
            } else {
                adHelper = new KeyValueStore(context);
            }

            // NONE shows no ad. ADMOB adds a banner and keeps its view, and FB adds a native
            // banner whose view is not kept. Any other value, including null, adds nothing.
            adType = DataRepository.getAdProvider2(adHelper);
            if (!AdNetwork.NONE.equals(adType)) {
                if (AdNetwork.ADMOB.equals(adType)) {
                    adView = AdUtils.addBannerAd(context, TAG, adContainer, "YOUR_ADMOB_BANNER_AD_UNIT_ID", AdUtils.getAdSize(getActivity()));

                } else if (AdNetwork.FB.equals(adType)) {
                    AdUtils.showNativeBannerAd(context, TAG, adContainer, "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID", NativeBannerAdView.Type.HEIGHT_50);
                }
            }
        }

        // Any exception while the list is built is swallowed, which leaves the RecyclerView
        // without an adapter.
        if (scorecard != null && scorecard.getPlayerDetailsScorecard() != null ) {
            try {
                // Player ids are the scorecard map's keys, so row order follows that map's
                // iteration order.
                ArrayList<String> playerIds = new ArrayList<>(scorecard.getPlayerDetailsScorecard().keySet());

                RecyclerView recyclerView = view.findViewById(R.id.rv_scorecard_players);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(layoutManager);
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
                recyclerView.addItemDecoration(dividerItemDecoration);
                recyclerView.setAdapter(new PlayerNameAdapter(playerIds, scorecard.getPlayerDetailsScorecard(), this.context));
            } catch (Exception ex) {

            }
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // adType stays null when no context was attached at view creation, so this check is false
        // and nothing is destroyed. An FB banner has no reference here to release.
        if (AdNetwork.ADMOB.equals(adType) && adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

}
