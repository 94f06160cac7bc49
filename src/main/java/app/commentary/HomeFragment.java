/*
 * Home screen with a horizontal, page-snapping carousel of current matches, a TeamsHomeFragment
 * child, an optional promoted-app card read from the cache, and two background loads. onCreateView
 * first fills the carousel from MatchUtils.loadMatches. InitLoadTask then fetches Init and the
 * current matches off the main thread and replaces the list, while PrefetchTask refreshes the ad
 * config in the cache. Both tasks reach the fragment only through weak references and its public
 * fields, so adapter, recyclerView, progressBar and cache must be set before either task starts.
 */
package app.commentary;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.CircleIndicatorDecoration;
import app.ads.MatchUtils;
import app.cache.error.CacheException;
import app.cache.store.KeyValueStore;
import app.cricket.adapter.CurrentMatchAdapter;
import app.remote.DataRepository;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dorsadex.cric.worldcup.AppInstallActivity;
import com.dorsadex.cric.worldcup.MainActivity;
import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.model.appmodel.AdMainModel;
import com.dorsadex.cric.worldcup.model.appmodel.Init;
import com.dorsadex.cric.worldcup.model.yipeesummary.MatchListWithPosition;
import com.dorsadex.cric.worldcup.model.yipeesummary.MatchSummary;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Fragment that contains fixture information
 */
public class HomeFragment extends Fragment {

    /**
     * Shared with ScoreClickListener2, which reads matches from it, and with InitLoadTask, which
     * replaces them.
     */
    public CurrentMatchAdapter adapter;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    /**
     * Set in onCreateView and read by both background tasks for their repository calls.
     */
    public KeyValueStore cache;

    public Context context;

    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_with_series, container, false);

        final FragmentActivity activity = getActivity();
        // Reuses the MainActivity's store when hosted there; otherwise it builds one on the
        // attached context.
        if (activity instanceof MainActivity) {
            cache = ((MainActivity) activity).getAdHelper();
        } else {
            cache = new KeyValueStore(context);
        }

        progressBar = rootView.findViewById(R.id.mainProgressbar);
        recyclerView = rootView.findViewById(R.id.current_matches_rv);
        // PagerSnapHelper makes the horizontal list settle on one card at a time, and the circle
        // decoration draws a position indicator for it.
        PagerSnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(recyclerView);
        CircleIndicatorDecoration circleIndicatorDecoration = new CircleIndicatorDecoration(context);
        recyclerView.addItemDecoration(circleIndicatorDecoration);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts with the list MatchUtils.loadMatches returns, so the carousel has content before
        // InitLoadTask finishes.
        adapter = new CurrentMatchAdapter(MatchUtils.loadMatches(), context, false);

        adapter.onItemClickListener = new ScoreClickListener2(HomeFragment.this);
        recyclerView.setAdapter(adapter);

        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        // A TeamsHomeFragment replaces any in home_titles_container each time this view is created.
        TeamsHomeFragment teamsHomeFragment = new TeamsHomeFragment();
        fragmentTransaction.replace(R.id.home_titles_container, teamsHomeFragment);
        fragmentTransaction.commit();

        try {
            if (cache != null) {
                // The ad card is shown only when the cached ads JSON parses and
                // MatchUtils.pickUninstalledAd returns a model; otherwise the layout keeps its
                // inflated visibility. Any parse or view error is swallowed so the rest of the
                // screen still builds.
                String adsJson = cache.getValue("ADS_LIST_KEY");
                if (adsJson != null) {
                    Gson gson = new Gson();
                    Type type = new AdListTypeToken(HomeFragment.this).getType();
                    List<AdMainModel> adsList = gson.fromJson(adsJson, type);
                    AdMainModel model = MatchUtils.pickUninstalledAd(adsList, context);
                    if (model != null) {
                        ImageView imageView = rootView.findViewById(R.id.adMainImageId);
                        TextView name = rootView.findViewById(R.id.adMainNameId);
                        TextView desc = rootView.findViewById(R.id.adMainDescId);
                        ConstraintLayout layout = rootView.findViewById(R.id.adMainLayout);
                        layout.setVisibility(View.VISIBLE);
                        Glide.with(context).load(model.getAppImageUrl()).into(imageView);
                        name.setText(model.getAppName());
                        desc.setText(model.getAppDesc());
                        // The listener keeps this fragment and the chosen model, and on a click it
                        // opens the market page for the model's package.
                        layout.setOnClickListener(new AdClickListener(HomeFragment.this, model));
                    }
                }
            }
        } catch (Exception ex) {
            //ignore
        }
        // InitLoadTask starts before the spinner is shown, but its onPostExecute runs later on the
        // main thread, so the GONE it sets always comes after this VISIBLE.
        new InitLoadTask(HomeFragment.this).execute(new String[0]);
        progressBar.setVisibility(View.VISIBLE);
        new PrefetchTask(HomeFragment.this).execute(new String[0]);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    public static HomeFragment newInstance(String param1) {
        HomeFragment homeFragment = new HomeFragment();
        final Bundle args = new Bundle();
        args.putString("param1", param1);
        homeFragment.setArguments(args);
        return homeFragment;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Loads Init and its current matches in the background. Back on the main thread, it either
     * launches the install screen or updates the carousel and hides the spinner.
     */
    public static class InitLoadTask extends AsyncTask {

        public static final String TAG = InitLoadTask.class.getSimpleName();
        /**
         * Weak, so a pending task does not keep a destroyed fragment alive.
         */
        public WeakReference<HomeFragment> fragmentRef;

        public InitLoadTask(HomeFragment homeFragment) {
            this.fragmentRef = new WeakReference<>(homeFragment);
        }

        @Override
        public Object doInBackground(Object[] params) {
            Init init = null;
            try {
                HomeFragment homeFragment = fragmentRef.get();
                if (homeFragment == null) {
                    // A collected fragment is reported as a CacheException, and the task returns
                    // null.
                    MatchUtils.reportException(TAG, new CacheException("homeFragment is null"), "doInBackground");
                } else {
                    KeyValueStore cache = homeFragment.cache;
                    // getInit is given the cache together with DataRepository.getTag(cache).
                    Init loadedInit = DataRepository.getInit(cache, DataRepository.getTag(cache));
                    if (loadedInit != null) {
                        String timeToCheckTag = loadedInit.getTimeToCheckTag();
                        // The check interval from Init is stored under TAG_FETCH_FREQUENCY_KEY
                        // only when it is non-empty and numeric. Any other value leaves the stored
                        // value untouched.
                        if (!MatchUtils.isNullOrEmpty(timeToCheckTag) && MatchUtils.isNumeric(timeToCheckTag)) {
                            cache.saveValue("TAG_FETCH_FREQUENCY_KEY", timeToCheckTag, 4000000000L);
                        }
                        // The current matches are attached to the Init itself, so the single task
                        // result carries both to onPostExecute.
                        List<MatchSummary> currentMatchList = DataRepository.getCurrentMatches(cache, loadedInit);
                        loadedInit.setCurrentMatchList(currentMatchList);
                    }
                    init = loadedInit;
                }
            } catch (Exception ex) {
                MatchUtils.reportException(TAG, ex, "doInBackground");
            }
            return init;
        }

        @Override
        public void onPostExecute(final Object _init) {
            Init init = (Init) _init;
            try {
                HomeFragment homeFragment = fragmentRef.get();
                if (homeFragment != null && init != null) {
                    // A forced install opens AppInstallActivity and skips the carousel update, and
                    // the spinner stays visible in that branch.
                    if (init.isForcedInstall()) {
                        Context context = homeFragment.context;
                        Intent installIntent = new Intent(context, AppInstallActivity.class);
                        context.startActivity(installIntent);
                    } else {
                        int appVersionCode = MatchUtils.getAppVersionCode(homeFragment.context);
                        // A result of -1 from getAppVersionCode skips the dialog. Otherwise, for
                        // example, installed version 12 against Init version 14 shows it.
                        if (appVersionCode != -1 && appVersionCode < init.getAppVersion()) {
                            MatchUtils.showInstallDialog(homeFragment.context, init);
                        }
                        if (init.getCurrentMatchList() != null && !init.getCurrentMatchList().isEmpty()) {
                            // buildMatchWindow returns a list to show and a position, and the
                            // carousel scrolls to that position after its matches are replaced. A
                            // null or empty list keeps the loadMatches content.
                            final MatchListWithPosition listWithPosition = MatchUtils.buildMatchWindow(init.getCurrentMatchList());
                            homeFragment.adapter.setMatches(listWithPosition.getMatchSummaryList());
                            homeFragment.recyclerView.scrollToPosition(listWithPosition.getPosition());
                        }
                        homeFragment.progressBar.setVisibility(View.GONE);
                    }
                } else if (homeFragment != null) {
                    // No Init: the matches from loadMatches stay, and the spinner is hidden.
                    homeFragment.progressBar.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                MatchUtils.reportException(TAG, ex, "onPostExecute");
            }
        }
    }

    /**
     * Refreshes the ad config in the shared cache in the background. It has no onPostExecute, so
     * its only effect is on what later reads of the cache see, and every exception is ignored.
     */
    public static class PrefetchTask extends AsyncTask {

        public WeakReference<HomeFragment> fragmentRef;

        public PrefetchTask(HomeFragment homeFragment) {
            this.fragmentRef = new WeakReference<>(homeFragment);
        }

        @Override
        public Object doInBackground(Object[] params) {
            try {
                HomeFragment homeFragment = fragmentRef.get();
                DataRepository.refreshAdConfig(homeFragment.cache);
            } catch (Exception ex) {
                //ignore
            }
            return null;
        }
    }
}
