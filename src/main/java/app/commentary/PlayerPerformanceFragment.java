/*
 * Shows a captaincy record as a list of rows, one per format, built from performanceByType, a map
 * from format name to seven stat strings. onCreateView asks buildPerformanceModel for a row under
 * each of six fixed keys, in the order Desc, ODI, Test, T20I, IPL, World Cup. Keys that yield no
 * row are skipped, and the rest go to CaptaincyAdapter. The map has to be assigned before the view
 * is created, and keys outside those six are never read.
 */
package app.commentary;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cricket.adapter.CaptaincyAdapter;

import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.CaptaincyPerformanceModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PlayerPerformanceFragment extends Fragment {

    /**
     * Read only in onCreateView; a null or empty map produces an empty list.
     */
    public Map<String, List<String>> performanceByType;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.player_performance_fragment, container, false);
        RecyclerView rv = view.findViewById(R.id.player_performance_rv);
        // Uses the context stored by onAttach, which the lifecycle runs before onCreateView.
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setNestedScrollingEnabled(false);
        List<CaptaincyPerformanceModel> performanceData = null;
        if ((performanceByType != null) && !performanceByType.isEmpty()) {
            performanceData = new ArrayList<>();
            CaptaincyPerformanceModel descModel = buildPerformanceModel(performanceByType, "Desc");
            if (descModel != null) {
                performanceData.add(descModel);
            }
            CaptaincyPerformanceModel odiModel = buildPerformanceModel(performanceByType, "ODI");
            if (odiModel != null) {
                performanceData.add(odiModel);
            }
            CaptaincyPerformanceModel testModel = buildPerformanceModel(performanceByType, "Test");
            if (testModel != null) {
                performanceData.add(testModel);
            }
            CaptaincyPerformanceModel T20IModel = buildPerformanceModel(performanceByType, "T20I");
            if (T20IModel != null) {
                performanceData.add(T20IModel);
            }
            CaptaincyPerformanceModel IPLModel = buildPerformanceModel(performanceByType, "IPL");
            if (IPLModel != null) {
                performanceData.add(IPLModel);
            }
            CaptaincyPerformanceModel worldCupModel = buildPerformanceModel(performanceByType, "World Cup");
            if (worldCupModel != null) {
                performanceData.add(worldCupModel);
            }
        }
        if (performanceData == null) {
            // An empty list is passed instead of null, so the adapter always receives a list.
            performanceData = Collections.emptyList();
        }
        rv.setAdapter(new CaptaincyAdapter(performanceData));
        return view;
    }

    /**
     * Positions 0 to 6 of the list become match, win, lose, tied, no result, win percentage and
     * loss percentage; items past index 6 are ignored. A list with fewer than seven items throws
     * on the missing index, and the method returns null, so that format is left out. For key ODI
     * with ["10","6","3","0","1","60","30"] the row has desc ODI, 10 matches and 6 wins; the Desc
     * key gets an empty desc.
     */
    public final CaptaincyPerformanceModel buildPerformanceModel(final Map<String, List<String>> dataMap, String key) {
        CaptaincyPerformanceModel resModel = new CaptaincyPerformanceModel();
        List<String> values = dataMap.get(key);
        // proceed only if we got a non empty list.
        if ((values != null) && !values.isEmpty()) {
            try {
                resModel.setDesc("Desc".equals(key) ? "" : key);
                resModel.setMatch(values.get(0));
                resModel.setWin(values.get(1));
                resModel.setLose(values.get(2));
                resModel.setTied(values.get(3));
                resModel.setNoResult(values.get(4));
                resModel.setWinPerc(values.get(5));
                resModel.setLossPerc(values.get(6));
            } catch (Exception e) {
                return null;
            }
        } else {
            // nothing to build model. return null.
            return null;
        }
        return resModel;
    }
}
