/*
 * Shows TeamSelectDialog over a bare AppCompatActivity and checks its list of team codes with
 * names and flags, and that it closes on a pick or on cancel. The test waits until a flag image is
 * drawn, then binds every adapter position itself so rows that are not laid out count too. A
 * second dialog checks the cancel button.
 */
package app.commentary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.cricket.adapter.TeamSelectAdapter;

import com.dorsadex.cric.worldcup.R;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class TeamSelectDialogTest {

    /**
     * No tag is needed because the test keeps the dialog instance itself.
     */
    private static TeamSelectDialog show(AppCompatActivity host) {
        TeamSelectDialog dialog = new TeamSelectDialog();
        dialog.show(host.getSupportFragmentManager(), null);
        return dialog;
    }

    @Test
    public void listsTeamCodesWithFlagsAndClosesOnPickOrCancel() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TeamSelectDialog pick = show(host);
        // A one-slot array lets the wait lambda store the RecyclerView it finds, since lambdas can
        // only capture effectively final locals.
        RecyclerView[] rv = new RecyclerView[1];
        // Row 1 must exist with a flag drawable, so the wait covers both layout and flag loading.
        assertTrue(Ui.waitUntil(() -> pick.getDialog() != null
                && (rv[0] = pick.getDialog().findViewById(R.id.teamSelectRV)) != null && rv[0].getChildCount() > 1
                && ((ImageView) rv[0].getChildAt(1).findViewById(R.id.teamImage)).getDrawable() != null));
        // Eleven rows: "All" first and ten teams after it.
        assertEquals(11, rv[0].getAdapter().getItemCount());
        assertEquals("All", ((TextView) rv[0].getChildAt(0).findViewById(R.id.teamNameSelectId)).getText().toString());
        assertEquals("Afghanistan", ((TextView) rv[0].getChildAt(1).findViewById(R.id.teamNameSelectId)).getText().toString());
        // every code has a name of its own
        TeamSelectAdapter adapter = (TeamSelectAdapter) rv[0].getAdapter();
        Set<String> names = new HashSet<>();
        // Each position is bound onto a fresh holder because only the laid-out rows exist as
        // children.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            TeamSelectAdapter.TeamSelectViewHolder row = adapter.onCreateViewHolder(rv[0], 0);
            adapter.onBindViewHolder(row, i);
            names.add(row.teamNameText.getText().toString());
        }
        // Eleven distinct names, one per row, so no two codes share a name.
        assertEquals(11, names.size());

        Dialog shown = pick.getDialog();
        // Picking a team row closes the dialog.
        rv[0].getChildAt(1).performClick();
        assertTrue(Ui.waitUntil(() -> !shown.isShowing()));

        TeamSelectDialog cancel = show(host);
        assertTrue(Ui.waitUntil(() -> cancel.getDialog() != null && cancel.getDialog().isShowing()));
        Dialog second = cancel.getDialog();
        // A new dialog is shown for cancel because the first one is already dismissed.
        second.findViewById(R.id.cancel_action).performClick();
        assertTrue(Ui.waitUntil(() -> !second.isShowing()));
    }
}
