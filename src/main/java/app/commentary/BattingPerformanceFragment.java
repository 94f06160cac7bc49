/*
 * Turns a map of batting summaries into one table row per known key and shows the rows in a
 * vertical list. The owner assigns performanceMap before the view is built. onCreateView then asks
 * buildBattingModel for the keys "Desc", "ODI", "Test", "T20I", "IPL" and "World Cup", in that
 * fixed order, and adds each non-null result before handing the list to BattingAdapter. Keys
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

import app.cricket.adapter.BattingAdapter;

import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.BattingAndFieldingModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BattingPerformanceFragment extends Fragment {



    /**
     * Set by the caller before onCreateView runs. Each value is a list of at least 13 stat
     * strings, in the positional order that buildBattingModel reads.
     */
    public Map<String, List<String>> performanceMap;

    /**
     * Held from onAttach to onDetach, so it is non-null while onCreateView runs and builds the
     * layout manager.
     */
    public Context context;


    public BattingPerformanceFragment() {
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

        List<BattingAndFieldingModel> battingPerformances;

        // A null or empty map gives an immutable empty list, so the adapter gets an empty table
        // rather than null.
        if (performanceMap != null && !performanceMap.isEmpty()) {
            battingPerformances= new ArrayList<>();

            BattingAndFieldingModel desc = buildBattingModel(performanceMap, "Desc");
            if(desc != null) {
                battingPerformances.add(desc);
            }

            BattingAndFieldingModel odi = buildBattingModel(performanceMap, "ODI");
            if(odi != null) {
                battingPerformances.add(odi);
            }

            BattingAndFieldingModel test = buildBattingModel(performanceMap, "Test");
            if(test != null) {
                battingPerformances.add(test);
            }

            BattingAndFieldingModel t20i = buildBattingModel(performanceMap, "T20I");
            if(t20i != null) {
                battingPerformances.add(t20i);
            }

            BattingAndFieldingModel ipl = buildBattingModel(performanceMap, "IPL");
            if(ipl != null) {
                battingPerformances.add(ipl);
            }

            BattingAndFieldingModel worldCup = buildBattingModel(performanceMap, "World Cup");
            if(worldCup != null) {
                battingPerformances.add(worldCup);
            }
        } else {
            battingPerformances = Collections.emptyList();
        }

        recyclerView.setAdapter(new BattingAdapter(battingPerformances));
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
     * step fails, so callers just skip that row. For example, a 10-entry list fails at
     * desc.get(10); the IndexOutOfBoundsException is caught and null is returned.
     */
    public final BattingAndFieldingModel buildBattingModel(final Map<String, List<String>> battingSummary, String key) {

        BattingAndFieldingModel bModel = new BattingAndFieldingModel();
        List<String> desc = battingSummary.get(key);
        if (desc == null || desc.isEmpty()) {
            return null;
        }

        try {
            // The "Desc" row gets an empty label, and every other row is labelled with its key,
            // such as "ODI".
            bModel.setDesc("Desc".equals(key) ? "" : key);
            // Positions are fixed, from 0 for matches through 12 for stumps, so every list must
            // keep this order.
            bModel.setMatch(desc.get(0));
            bModel.setInnings(desc.get(1));
            bModel.setNotOuts(desc.get(2));
            bModel.setRuns(desc.get(3));
            bModel.setHighScore(desc.get(4));
            bModel.setHundred(desc.get(5));
            bModel.setFifty(desc.get(6));
            bModel.setFour(desc.get(7));
            bModel.setSix(desc.get(8));
            bModel.setAvg(desc.get(9));
            bModel.setStrikeRate(desc.get(10));
            bModel.setCatchTaken(desc.get(11));
            bModel.setStumps(desc.get(12));

            return bModel;
        } catch (Exception e) {
            return null;
        }
    }

}
