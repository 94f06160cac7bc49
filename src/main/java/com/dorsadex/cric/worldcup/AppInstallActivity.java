/*
 * Shows a full-screen, title-less screen that promotes another app. onCreate looks up the views
 * and the key-value store, then starts a background task. The task reads a tag name from the store
 * and fetches the promotion content for it. Back on the main thread, the result fills the heading,
 * description, message and two images, and wires three click targets to the store page. The task
 * holds the activity only through a weak reference. It reads the activity's fields, so those
 * fields must be set before the task starts.
 */
package com.dorsadex.cric.worldcup;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.remote.DataRepository;
import app.remote.RemoteFetcher;
import app.cache.store.KeyValueStore;
import app.ads.MatchUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.dorsadex.cric.worldcup.model.appmodel.AppInstallModel;

import java.lang.ref.WeakReference;

public class AppInstallActivity extends AppCompatActivity {

    /**
     * Created in onCreate and read by the load task on its background thread to resolve the tag
     * name.
     */
    public KeyValueStore dataHelper;

    public ImageView logoView, mainImageView;
    public TextView newAppNameView, descView, installMessageView, installNowButton;
    public ProgressBar progressBar;

    /**
     * Because super is not called, back press never finishes the activity; it only shows the
     * toast.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(this, "Please install our new app.", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_app_install);

        dataHelper = new KeyValueStore(this);
        logoView = findViewById(R.id.app_logo);
        mainImageView = findViewById(R.id.app_main_image);
        newAppNameView = findViewById(R.id.new_app_name);
        descView = findViewById(R.id.app_desc);
        installMessageView = findViewById(R.id.install_message);
        installNowButton = findViewById(R.id.install_now);
        progressBar = findViewById(R.id.appInstallProgressbar);

        // Started last, after dataHelper and every view field are assigned, because doInBackground
        // and bindContent read them.
        new AppInstallLoadTask(this).execute();
    }

    /**
     * The String params are ignored, and no progress is published.
     */
    public static class AppInstallLoadTask extends AsyncTask<String, AppInstallModel, AppInstallModel> {
        public static final String TAG = AppInstallLoadTask.class.getSimpleName();
        /**
         * A weak reference, so a running fetch does not keep a closed activity from being
         * collected.
         */
        public WeakReference<AppInstallActivity> activityRef;

        public AppInstallLoadTask(AppInstallActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public AppInstallModel doInBackground(String... params) {

            AppInstallModel appInstallModel = null;
            // Any exception, from the store lookup, the tag or the fetch, leaves the result null.
            try {
                KeyValueStore dataHelper = activityRef.get().dataHelper;
                String orgId = DataRepository.getTag(dataHelper).getTagName();
                appInstallModel = RemoteFetcher.fetchAppInstall(orgId);
            } catch (Exception ignored) {

            }
            return appInstallModel;
        }

        @Override
        public void onPostExecute(final AppInstallModel appInstallModel) {

            try {
                // On a null result nothing is bound and the progress bar stays visible.
                if (appInstallModel == null) {
                    return;
                }
                final AppInstallActivity activity = activityRef.get();
                bindContent(appInstallModel, activity);
                activity.progressBar.setVisibility(View.GONE);
            } catch (Exception e) {
                MatchUtils.reportException(TAG, e, "onPostExecute");
            }

        }

        /**
         * The click listeners capture the activity, which can start the store without a new-task
         * flag. The install button, logo and main image all open the same package.
         */
        public static void bindContent(final AppInstallModel appInstallModel, final AppInstallActivity activity) {

            activity.newAppNameView.setText(appInstallModel.getInstallMessageHeading());
            activity.descView.setText(appInstallModel.getAppDesc());
            activity.installMessageView.setText(appInstallModel.getInstallMessage());

            // centerCropTransform scales each image to fill its view and crops whatever overflows.
            Glide.with(activity).load(appInstallModel.getImageLogoUrl()).apply(RequestOptions.centerCropTransform()).into(activity.logoView);
            Glide.with(activity).load(appInstallModel.getImageBodyUrl()).apply(RequestOptions.centerCropTransform()).into(activity.mainImageView);
            activity.installNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MatchUtils.openPlayStore(activity, appInstallModel.getNewPackageName());
                }
            });

            activity.logoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MatchUtils.openPlayStore(activity, appInstallModel.getNewPackageName());
                }
            });

            activity.mainImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MatchUtils.openPlayStore(activity, appInstallModel.getNewPackageName());
                }
            });
        }
    }
}
