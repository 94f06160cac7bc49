/*
 * Toggles a notes panel between expanded and collapsed on click by flipping the panel's shared
 * expanded flag, then swapping its arrow icon and body visibility to match. On expansion, if the
 * panel shows notes and has a context, it reads the ad network from the hosting activity's
 * key-value store and fills the banner container in the given view, storing an AdMob banner in the
 * panel's adView field.
 */
package app.commentary;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.facebook.ads.NativeBannerAdView;
import com.dorsadex.cric.worldcup.MainActivity;
import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.ScoreDetailsHomeActivity;
import com.dorsadex.cric.worldcup.TeamDetailsActivity;
import app.ads.AdUtils;
import app.cache.store.KeyValueStore;
import app.cricket.lookup.AdNetwork;
import app.remote.DataRepository;

public class ExpandClickListener implements View.OnClickListener {
      private final MatchNotesFragment panel;
      private final View view;

      /**
       * The view is the panel's root; its banner container is looked up here on each expansion,
       * not in the clicked view v.
       */
      ExpandClickListener(final MatchNotesFragment panel, final View view) {
        this.panel = panel;
        this.view = view;
      }

      @Override
      public void onClick(View v) {
        // The flag is flipped first, so the branch below reads the new state.
        panel.expanded = !panel.expanded;
        if (panel.expanded) {
          panel.upDownToggle.setImageResource(R.drawable.baseline_keyboard_arrow_down_24);
          panel.highlightBodyContainer.setVisibility(View.VISIBLE);

          if (panel.notesVisible) {
            // A null context skips only the ad; the panel still expands.
            if (panel.context != null) {
              LinearLayout banner = view.findViewById(R.id.banner_ad_100dp_container);
              FragmentActivity activity = panel.getActivity();
              // Use the hosting activity's store, or a new one for any other host
              AdNetwork adType = DataRepository.getAdProvider2(activity instanceof ScoreDetailsHomeActivity
                      ? ((ScoreDetailsHomeActivity) activity).getAdHelper()
                      : activity instanceof MainActivity ? ((MainActivity) activity).getAdHelper()
                      : activity instanceof TeamDetailsActivity ? ((TeamDetailsActivity) activity).getAdHelper()
                      : new KeyValueStore(panel.context));
              // NONE, or any value other than ADMOB and FB, leaves the container empty.
              if (!AdNetwork.NONE.equals(adType)) {
                if (AdNetwork.ADMOB.equals(adType)) {
                  panel.adView = AdUtils.addBannerAd(panel.context, MatchNotesFragment.TAG, banner, "YOUR_ADMOB_BANNER_AD_UNIT_ID", AdUtils.getAdSize(panel.getActivity()));
                } else if (AdNetwork.FB.equals(adType)) {
                  // The native banner's result is not kept, unlike the AdMob view above.
                  AdUtils.showNativeBannerAd(panel.context, MatchNotesFragment.TAG, banner, "YOUR_FB_PLACEMENT_ID", NativeBannerAdView.Type.HEIGHT_50);
                }
              }
            }
          }

        } else {
          // Collapsing hides the body but leaves any loaded banner in place.
          panel.upDownToggle.setImageResource(R.drawable.baseline_keyboard_arrow_up_24);
          panel.highlightBodyContainer.setVisibility(View.GONE);
        }
      }
    }
