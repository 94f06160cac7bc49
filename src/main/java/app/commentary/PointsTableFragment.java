/*
 * Loads a points table in the background and shows the teams of its first group in a list.
 * onCreate reads the year and source arguments. onCreateView picks a KeyValueStore, sets up an
 * empty adapter with a PointsTableListener, and starts LoadPointsTask. The task reads the cached
 * Init and, if there is one, fetches the table on a worker thread. Then, on the main thread, it
 * swaps the teams into the shared adapter and hides the progress bar. The task holds the fragment
 * only weakly and reads its dataSource, year, jsDeliver, adapter and progressBar fields.
 */
package app.commentary;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsadex.cric.worldcup.MainActivity;
import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.model.appmodel.Init;
import com.dorsadex.cric.worldcup.model.pointmodel.Entity;
import com.dorsadex.cric.worldcup.model.pointmodel.PointsTableModel;

import app.ads.MatchUtils;
import app.cache.store.KeyValueStore;
import app.cricket.adapter.TeamPointsAdapter;
import app.remote.DataRepository;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class PointsTableFragment extends Fragment {

    public TeamPointsAdapter adapter;

    public ProgressBar progressBar;
    public Context context;
    /**
     * Taken from MainActivity when that is the host. Any other host gets a new store built on the
     * attached context.
     */
    public KeyValueStore dataSource;
    public String year;
    public String jsDeliver;


    public PointsTableFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Both stay null without arguments. They are passed unchanged to
            // DataRepository.getPointsTable.
            year = getArguments().getString("YEAR");
            jsDeliver = getArguments().getString("JS_DELIVER");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_points_table, container, false);
        FragmentActivity activity = getActivity();
        if(activity instanceof MainActivity) {
            dataSource = ((MainActivity) activity).getAdHelper();
        } else {
            dataSource = new KeyValueStore(context);
        }
        progressBar = view.findViewById(R.id.pointTableProgressBarId);
                RecyclerView recyclerView = view.findViewById(R.id.recyclerViewPTId);

        LinearLayoutManager teamPlayerLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(teamPlayerLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), teamPlayerLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Starts empty so the list is usable at once. The task replaces its entities once data
        // arrives.
        adapter = new TeamPointsAdapter(Collections.emptyList());
        adapter.clickListener = new PointsTableListener(this);
        recyclerView.setAdapter(adapter);

        // Must run after dataSource, adapter and progressBar are assigned, because the task reads
        // them from the fragment.
        new LoadPointsTask(this).execute();

        return view;
    }

    public static class LoadPointsTask extends AsyncTask<String, Integer, PointsTableModel> {

        public static final String TAG = LoadPointsTask.class.getSimpleName();
        /**
         * A weak reference, so a pending task does not keep a finished fragment alive.
         */
        public WeakReference<PointsTableFragment> fragmentRef;

        public LoadPointsTask(PointsTableFragment pointsTableFragment) {
            fragmentRef = new WeakReference<>(pointsTableFragment);
        }

        @Override
        public PointsTableModel doInBackground(String... strings) {
            PointsTableModel pointsTable = null;
            // If the fragment is already gone, get() returns null. The resulting exception is
            // caught and reported, and the task yields null.
            try {
                PointsTableFragment pointsTableFragment = fragmentRef.get();
                Init init = DataRepository.getCachedInit(pointsTableFragment.dataSource);
                // With no cached Init, the table is not fetched and the task returns null.
                if (init != null) {
                    pointsTable = DataRepository.getPointsTable(pointsTableFragment.dataSource, init, pointsTableFragment.year, pointsTableFragment.jsDeliver);
                }
            } catch (Exception ex) {
                MatchUtils.reportException(TAG, ex, "doInBackground");
            }

            return pointsTable;
        }

        public void onPostExecute(PointsTableModel pointsTableModel) {
            // A null result leaves the list empty and only hides the progress bar.
            if (pointsTableModel != null) {
                try {
                    PointsTableFragment pointsTableFragment = fragmentRef.get();
                    TeamPointsAdapter adapter = pointsTableFragment.adapter;
                    // Only stage 0 and group 0 are shown, so a table with two groups lists only
                    // the teams of the first. A null or empty level along this chain throws. The
                    // catch reports it and does not hide the progress bar.
                    List<Entity> teams = pointsTableModel.getStandings().getStages().getStage().get(0).getGroup().get(0).getEntities().getEntity();
                    adapter.entities.clear();
                    adapter.entities = teams;
                    adapter.notifyDataSetChanged();
                    pointsTableFragment.progressBar.setVisibility(View.GONE);
                } catch (Exception ex) {
                    MatchUtils.reportException(TAG, ex, "onPostExecute");
                }
            } else if (fragmentRef.get() != null) {
                fragmentRef.get().progressBar.setVisibility(View.GONE);
            }
        }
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
