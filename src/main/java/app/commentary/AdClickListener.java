/*
 * Click handler that HomeFragment attaches to its promoted-app layout, tied to the one AdMainModel
 * shown there.
 */
package app.commentary;

import android.view.View;

import app.ads.MatchUtils;

import com.dorsadex.cric.worldcup.model.appmodel.AdMainModel;

public class AdClickListener implements View.OnClickListener {

    public final HomeFragment fragment;
    public final AdMainModel model;

    public AdClickListener(HomeFragment fragment, AdMainModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onClick(final View view) {
        // The fragment's context is read at click time, so it is null once the fragment has passed
        // onDetach.
        MatchUtils.openMarketOnly(model.getPackageName(), fragment.context);
    }
}
