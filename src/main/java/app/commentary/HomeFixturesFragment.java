/*
 * Builds a tabbed pager of IPL result lists from the cached Init. It adds an optional "Result" tab
 * for the season named by init.getYear(), then one tab for each earlier season found in the
 * tournaments map. Each tab is a SeriesFixturesFragment in RESULTS mode, or a MessageFragment when
 * the current season's results are not flagged as available. Nothing is fetched here: if no Init
 * is cached, the pager gets no adapter and stays empty.
 */
package app.commentary;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.MatchUtils;
import app.cache.store.KeyValueStore;
import app.remote.DataRepository;

import com.dorsadex.cric.worldcup.MainActivity;
import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.model.appmodel.Init;
import com.dorsadex.cric.worldcup.model.yipeeseries.TourIPL;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fragment for Home fixtures
 */

public class HomeFixturesFragment extends Fragment {

    public Context context;
    public KeyValueStore cache;

    public HomeFixturesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fixtures_home, container, false);

        final FragmentActivity activity = getActivity();
        // Reuses the hosting MainActivity's store when there is one; otherwise it builds a new
        // KeyValueStore on the attached context.
        if (activity instanceof MainActivity) {
            cache = ((MainActivity) activity).getAdHelper();
        } else {
            cache = new KeyValueStore(context);
        }

        ViewPager mViewPager = rootView.findViewById(R.id.viewpager);
        FixturesPagerAdapter mPagerAdapter = new FixturesPagerAdapter(getChildFragmentManager());
        Init init = DataRepository.getCachedInit(cache);
        if (init != null) {
            // The backward scan starts one season before the Init year, so year "2020" starts at
            // 2019. A non-numeric year throws NumberFormatException here.
            int year = Integer.parseInt(init.getYear()) - 1;
            Map<String, TourIPL> toursMap = MatchUtils.indexToursByYear(init.getTournaments());
            // The current-season tab is added only when the tournaments map has an entry keyed by
            // the exact year string.
            if (toursMap.containsKey(init.getYear())) {
                TourIPL tourIPL = toursMap.get(init.getYear());
                if (tourIPL != null) {
                    // Only "Y" shows the results list. Any other value, including null, shows the
                    // no_result_available message instead, and both cases get the title "Result".
                    if ("Y".equals(init.getResultAvailable())) {
                        String iplText = "Indian Premier League, " + tourIPL.getYear();
                        final SeriesFixturesFragment seriesFixturesFragment = SeriesFixturesFragment.newInstance(tourIPL.getTourId(),
                                iplText, tourIPL.getTourArchived(), "RESULTS");
                        mPagerAdapter.fragments.add(seriesFixturesFragment);
                    } else {
                        MessageFragment messageFragment = new MessageFragment();
                        Bundle b = new Bundle();
                        b.putString("MSG", getString(R.string.no_result_available));
                        messageFragment.setArguments(b);
                        mPagerAdapter.fragments.add(messageFragment);
                    }
                    mPagerAdapter.titles.add("Result");
                }
            }
            // one results page per earlier season, until a year is missing
            while (true) {
                // Example: with tours for 2020, 2019 and 2017 and an Init year of 2020, the tabs
                // are Result and IPL 2019. The loop then stops at 2018, so 2017 is never shown.
                String yearText = String.valueOf(year);
                TourIPL tourIPL = toursMap.get(yearText);
                if (tourIPL == null) {
                    break;
                }
                String iplText = "Indian Premier League, " + yearText;
                final SeriesFixturesFragment seriesFixturesFragment = SeriesFixturesFragment.newInstance(tourIPL.getTourId(),
                        iplText, tourIPL.getTourArchived(), "RESULTS");
                String titleText = "IPL " + yearText;
                mPagerAdapter.fragments.add(seriesFixturesFragment);
                mPagerAdapter.titles.add(titleText);
                year--;
            }
            // The adapter is set only after every tab is added, because its count and titles come
            // straight from the two lists.
            mViewPager.setAdapter(mPagerAdapter);
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Pager adapter over two parallel lists that callers fill before it is attached. fragments and
     * titles must stay the same length, because getPageTitle indexes titles by page position.
     */
    public static class FixturesPagerAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public FixturesPagerAdapter(FragmentManager fm) {
            // only the current page is resumed
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells ViewPager to treat every page as removed on
            // notifyDataSetChanged, so pages are rebuilt rather than kept in place.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
