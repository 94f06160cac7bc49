/*
 * Turns a map of bowling summaries into one table row per known key and shows the rows in a
 * vertical list. The owner assigns performanceMap before the view is built. onCreateView then asks
 * buildBowlingModel for the keys "Desc", "ODI", "Test", "T20I", "IPL" and "World Cup", in that
 * fixed order, and adds each non-null result before handing the list to BowlingAdapter. Keys
 * outside that set are ignored, and an entry that is missing, empty or too short drops its row.
 */
package app.commentary;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cricket.adapter.BowlingAdapter;

import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.PlayerBowlingPerformanceModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BowlingPerformanceFragment extends Fragment {

    /**
     * Set by the caller before onCreateView runs. Each value is a list of at least 11 stat
     * strings, in the positional order that buildBowlingModel reads.
     */
    public Map<String, List<String>> performanceMap;

    /**
     * Held from onAttach to onDetach, so it is non-null while onCreateView runs and builds the
     * layout manager.
     */
    public Context context;


    public BowlingPerformanceFragment() {
        // Required empty public constructor
    }


    /**
     * Inflate the layout for this fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.player_performance_fragment, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.player_performance_rv);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);

        List<PlayerBowlingPerformanceModel> bowlingPerformances;

        // A null or empty map gives an immutable empty list, so the adapter gets an empty table
        // rather than null.
        if (performanceMap != null && !performanceMap.isEmpty()) {
            bowlingPerformances = new ArrayList<>();

            PlayerBowlingPerformanceModel desc = buildBowlingModel(performanceMap, "Desc");
            if (desc != null) {
                bowlingPerformances.add(desc);
            }

            PlayerBowlingPerformanceModel odi = buildBowlingModel(performanceMap, "ODI");
            if (odi != null) {
                bowlingPerformances.add(odi);
            }

            PlayerBowlingPerformanceModel test = buildBowlingModel(performanceMap, "Test");
            if (test != null) {
                bowlingPerformances.add(test);
            }

            PlayerBowlingPerformanceModel t20i = buildBowlingModel(performanceMap, "T20I");
            if (t20i != null) {
                bowlingPerformances.add(t20i);
            }

            PlayerBowlingPerformanceModel ipl = buildBowlingModel(performanceMap, "IPL");
            if (ipl != null) {
                bowlingPerformances.add(ipl);
            }

            PlayerBowlingPerformanceModel worldCup = buildBowlingModel(performanceMap, "World Cup");
            if (worldCup != null) {
                bowlingPerformances.add(worldCup);
            }
        } else {
            bowlingPerformances = Collections.emptyList();
        }

        recyclerView.setAdapter(new BowlingAdapter(bowlingPerformances));
        return view;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Returns null instead of throwing when the key is absent, when its list is empty or when any
     * step fails, so callers just skip that row. For example, an 8-entry list fails at
     * desc.get(8); the IndexOutOfBoundsException is caught and null is returned.
     */
    public final PlayerBowlingPerformanceModel buildBowlingModel(final Map<String, List<String>> bowlingSummary, String key) {

        PlayerBowlingPerformanceModel bModel = new PlayerBowlingPerformanceModel();
        List<String> desc = bowlingSummary.get(key);
        if (desc == null || desc.isEmpty()) {
            return null;
        }

        try {
            // The "Desc" row gets an empty label, and every other row is labelled with its key,
            // such as "Test".
            bModel.setDesc("Desc".equals(key) ? "" : key);
            // Positions are fixed, from 0 for innings through 10 for strike rate, so every list
            // must keep this order.
            bModel.setInnings(desc.get(0));
            bModel.setOvers(desc.get(1));
            bModel.setMaiden(desc.get(2));
            bModel.setRuns(desc.get(3));
            bModel.setWickets(desc.get(4));
            bModel.setBest(desc.get(5));
            bModel.setWickets_3(desc.get(6));
            bModel.setWickets_5(desc.get(7));
            bModel.setAvg(desc.get(8));
            bModel.setEconRate(desc.get(9));
            bModel.setStrikeRate(desc.get(10));

            return bModel;
        } catch (Exception e) {

            return null;
        }
    }

}
