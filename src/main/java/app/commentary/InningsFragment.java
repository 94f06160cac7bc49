/*
 * Renders one innings of a match scorecard (team header, extras, total, fall of wickets, and
 * batsman and bowler lists) and keeps a banner ad in a container below it. The caller must set
 * matchScoreDetails and inningIndex before the view is created. onAttach stores the context that
 * the adapters and ad code use. onResume rebuilds the ad on each resume, and onDestroy releases an
 * AdMob banner. All scorecard filling happens inside one try block that swallows exceptions, so a
 * missing team, player or innings stops the filling at that step and leaves the later views as
 * inflated.
 */
package app.commentary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdUtils;
import app.cache.store.KeyValueStore;
import app.cricket.adapter.BatsmanScorecardAdapter;
import app.cricket.adapter.BowlerScorecardAdapter;
import app.cricket.lookup.AdNetwork;
import app.remote.DataRepository;

import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdView;
import com.dorsadex.cric.worldcup.MainActivity;
import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.ScoreDetailsHomeActivity;
import com.dorsadex.cric.worldcup.TeamDetailsActivity;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.Batsman;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.Bowler;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.FallofWicket;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.Inning;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.MatchScoreDetails;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.PlayerDetailsScorecard;

import java.util.List;
import java.util.Map;

public class InningsFragment extends Fragment {
    public static final String TAG = InningsFragment.class.getSimpleName();

    /**
     * Read only in onCreateView; if it is null, the inflated layout is returned without any
     * scorecard data.
     */
    public MatchScoreDetails matchScoreDetails;
    /**
     * Set in onAttach and cleared in onDetach; onResume builds ads only while it is non-null.
     */
    public Context context;

    public View rootView;
    /**
     * Holds the AdMob view returned by AdUtils.addBannerAd so that destroy() can be called on it
     * in onResume and onDestroy.
     */
    public AdView bannerAd;
    /**
     * Stays null until the first onResume, and after that holds the last provider that was
     * resolved.
     */
    public AdNetwork adNetwork;
    /**
     * Position in matchScoreDetails.getInnings(); null or -1 skips all population.
     */
    public Integer inningIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.scorecard_innings_fragment, container, false);
        // Kept so that onResume can find the banner container; it stays null until a view is
        // created, which makes onResume return early.
        rootView = view;

        if (matchScoreDetails != null && inningIndex != null &&
                inningIndex != -1) {
            try {
                TextView teamHeader = view.findViewById(R.id.team_header_sc);

                Inning inning = matchScoreDetails.getInnings().get(inningIndex);
                String homeTeam = matchScoreDetails.getMatchdetail().getTeamHome();
                String awayTeam = matchScoreDetails.getMatchdetail().getTeamAway();
                String battingTeam = inning.getBattingteam();
                // Whichever side is not batting bowls; with home "IND", away "AUS" and batting
                // "AUS", bowlingTeam is "IND". If battingTeam matches neither side, homeTeam is
                // used.
                String bowlingTeam = homeTeam.equals(battingTeam) ? awayTeam : homeTeam;


                // The batting team's player map resolves batsman keys to names, both for the
                // fall-of-wicket text and for the batsman adapter.
                Map<String, PlayerDetailsScorecard> battingPlayerDetailsScorecard = matchScoreDetails.getTeamsScorecard().get(battingTeam).getPlayerDetailsScorecard();

                // Set team name...
                String teamNameFull = matchScoreDetails.getTeamsScorecard().get(battingTeam).getNameFull();
                teamHeader.setText(teamNameFull + " " + this.requireContext().getString(R.string.innings));

                // Set extra...
                TextView extraBatsman = view.findViewById(R.id.extra_batsman_sc_value);
                StringBuilder extras = new StringBuilder();
                // The total is prefixed only when all four fields parse as integers. Byes "2",
                // legbyes "1", noballs "0" and wides "4" give "7 (b 2, lb 1, nb 0, w 4)". If any
                // parse fails, nothing is added, and the text starts with " (b".
                try {
                    int b = Integer.parseInt(inning.getByes());
                    int lb = Integer.parseInt(inning.getLegbyes());
                    int nb = Integer.parseInt(inning.getNoballs());
                    int w = Integer.parseInt(inning.getWides());
                    extras.append(String.valueOf(b+lb+nb+w));
                } catch (Exception ignored) {

                }
                extras.append(" (b ").append(inning.getByes()).append(", lb ")
                        .append(inning.getLegbyes())
                        .append(", nb ").append(inning.getNoballs())
                        .append(", w ").append(inning.getWides())
                        .append(")");

                extraBatsman.setText(extras.toString());

                // Set total
                TextView totalTeam = view.findViewById(R.id.total_team_sc_value);

                // A total of 250, 7 wickets, 50 overs and a run rate of 5.00 gives "250 (7
                // wickets, 50 overs) RR 5.00".
                String totalText = inning.getTotal() + " (" + inning.getWickets() + " wickets, "
                        + inning.getOvers() + " overs)" + " RR " + inning.getRunrate();

                totalTeam.setText(totalText);

                // Set FallofWicket...
                TextView fallofWicket = view.findViewById(R.id.fall_of_wicket_team_sc_value);
                // If a batsman key is absent from the map, the fall-of-wicket text throws here and
                // the catch skips both lists.
                fallofWicket.setText(fallOfWicketText(inning, battingPlayerDetailsScorecard));

                // Set batsman scorecard
                RecyclerView rvBatsman = view.findViewById(R.id.rv_scorecard_batsman);
                LinearLayoutManager llm = new LinearLayoutManager(rvBatsman.getContext(), RecyclerView.VERTICAL, false);
                rvBatsman.setLayoutManager(llm);

                DividerItemDecoration divider = new DividerItemDecoration(
                        rvBatsman.getContext(), llm.getOrientation());

                Drawable dividerDrawable = ContextCompat.getDrawable(
                        rvBatsman.getContext(), R.drawable.decoration_divider_on_surface);

                if (dividerDrawable != null) {
                    divider.setDrawable(dividerDrawable);
                }

                rvBatsman.addItemDecoration(divider);

                rvBatsman.setNestedScrollingEnabled(false);

                List<Batsman> batsmanList = inning.getBatsmen();
                // Receives the context stored in onAttach rather than the view's context.
                BatsmanScorecardAdapter batsmanScorecardAdapter = new BatsmanScorecardAdapter(
                        batsmanList, battingPlayerDetailsScorecard, this.context);
                rvBatsman.setAdapter(batsmanScorecardAdapter);

                // Set bowler scorecard
                Map<String, PlayerDetailsScorecard> bowlingTeamPlayerDetailsScorecardMap =
                        matchScoreDetails.getTeamsScorecard().get(bowlingTeam).getPlayerDetailsScorecard();

                RecyclerView rvBowler = view.findViewById(R.id.rv_scorecard_bowler);
                rvBowler.setLayoutManager(new LinearLayoutManager(rvBowler.getContext(), RecyclerView.VERTICAL, false));

                // The bowler divider takes its orientation from the batsman layout manager
                DividerItemDecoration dividerBowler = new DividerItemDecoration(
                        rvBowler.getContext(), llm.getOrientation());

                Drawable dividerDrawableBowler = ContextCompat.getDrawable(
                        rvBowler.getContext(), R.drawable.decoration_divider_on_surface);

                if (dividerDrawableBowler != null) {
                    dividerBowler.setDrawable(dividerDrawableBowler);
                }

                rvBowler.addItemDecoration(dividerBowler);

                rvBowler.setNestedScrollingEnabled(false);

                List<Bowler> bowlerList = inning.getBowlers();
                BowlerScorecardAdapter bowlerScorecardAdapter = new BowlerScorecardAdapter(
                        bowlerList, bowlingTeamPlayerDetailsScorecardMap, this.context);
                rvBowler.setAdapter(bowlerScorecardAdapter);
            } catch (Exception ignored) {

            }
        }

        // Returned even when population was skipped or failed partway.
        return rootView;
    }

    @Override
    public void onDestroy() {
        // destroy() is called on the AdMob banner before super.onDestroy().
        if (AdNetwork.ADMOB.equals(adNetwork) && bannerAd != null) {
            // ADMOB
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With context cleared, onResume no longer builds ads.
        this.context = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run without a view, for example when onCreateView was never reached, so
        // there is no container to fill.
        if (rootView == null) {
            return;
        }

        // The network is resolved here so that an AdMob banner left from an earlier call can have
        // destroy() called on it before the container is cleared.
        if (adNetwork == null) {
            // On the first resume, the provider is resolved so that the check below compares
            // against a real value. On later resumes, the previous value is kept, so it matches
            // the network of the banner still held.
            adNetwork = DataRepository.getAdProvider2(getAdConfig());
        }

        if (AdNetwork.ADMOB.equals(adNetwork) && bannerAd != null) {
            // ADMOB
            bannerAd.destroy();
        }

        if (context != null) {
            LinearLayout bannerContainer = rootView.findViewById(R.id.banner_ad_100dp_container);

            // Clears the previous banner's views; without this, each resume would stack another ad
            // in the container.
            bannerContainer.removeAllViews();

            // The provider is resolved again on every resume, so the configuration may switch
            // networks between resumes. onDestroy uses this new value.
            adNetwork = DataRepository.getAdProvider2(getAdConfig());
            if (!AdNetwork.NONE.equals(adNetwork)) {
                // show ad...
                if (AdNetwork.ADMOB.equals(adNetwork)) {
                    // Stored so that the next onResume or onDestroy can call destroy() on it.
                    bannerAd = AdUtils.addBannerAd(context, TAG,
                            bannerContainer, "YOUR_ADMOB_AD_UNIT_ID",
                            AdUtils.getAdSize(getActivity()));
                } else if (AdNetwork.FB.equals(adNetwork)) {
                    // fb ad...
                    NativeBannerAdView.Type adType = NativeBannerAdView.Type.HEIGHT_50;
                    // The Facebook native banner is not stored; its views are dropped only when
                    // the container is cleared on the next resume.
                    AdUtils.showNativeBannerAd(context, TAG,
                            bannerContainer, "YOUR_FB_PLACEMENT_ID", adType);
                }
            }
        }
    }

    /**
     * Numbers each wicket from 1 and joins the entries with commas. Two wickets at 34 and 60 give
     * "1-34 (Player A, 5.2ov), 2-60 (Player B, 9.1ov)". An empty list gives "".
     */
    public final String fallOfWicketText(Inning inning, Map<String, PlayerDetailsScorecard> playerDetailsScorecard) {
        StringBuilder sb = new StringBuilder();
        // Empty for the first entry, so the result has no leading comma.
        String separator = "";
        int i = 1;
        for (FallofWicket fDown : inning.getFallofWickets()) {
            sb.append(separator).append(i)
                    .append("-").append(fDown.getScore())
                    .append(" (").append(playerDetailsScorecard.get(fDown.getBatsman()).getNameFull())
                    .append(", ").append(fDown.getOvers()).append("ov)");

            separator = ", ";
            i++;
        }
        return sb.toString();
    }

    /**
     * Uses the ad helper of the host activity for the three activity types it knows; any other
     * host gets a new store built from the stored context.
     */
    public final KeyValueStore getAdConfig() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof ScoreDetailsHomeActivity) {
            return ((ScoreDetailsHomeActivity) fragmentActivity).getAdHelper();
        } else if (fragmentActivity instanceof MainActivity) {
            return ((MainActivity) fragmentActivity).getAdHelper();
        } else if (fragmentActivity instanceof TeamDetailsActivity) {
            return ((TeamDetailsActivity) fragmentActivity).getAdHelper();
        }

        return new KeyValueStore(this.context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapters, the ad code and getAdConfig's fallback, until onDetach clears it.
        this.context = context;
    }

}
