// The start: runs StartActivity under Robolectric with the feed stand-in answering from stubs/feed,
// waits until MainActivity's home has loaded, prints the texts on screen and writes
// target/start-screen.png. Run with `mvn test -Dtest=StartScreen` (the test run leaves it out).
package stubs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.store.KeyValueStore;

import com.dorsadex.cric.worldcup.MainActivity;
import com.dorsadex.cric.worldcup.R;
import com.dorsadex.cric.worldcup.StartActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h820dp-xhdpi")
public class StartScreen {

    @Test
    public void start() throws Exception {
        FeedStandIn.install(new File("stubs/feed"));
        // The series list's address is wholly hidden, so the app's own cache carries it.
        KeyValueStore store = new KeyValueStore(RuntimeEnvironment.getApplication());
        store.saveValue("ALL_TEAMS_IPL",
                new String(Files.readAllBytes(new File("stubs/feed-cache/ALL_TEAMS_IPL").toPath())),
                DateUtils.DAY_IN_MILLIS);
        store.db.close();

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            next = shadowOf(start).getNextStartedActivity();
        }
        assertNotNull("StartActivity opened nothing", next);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView matches = main.findViewById(R.id.current_matches_rv);
        RecyclerView teams = main.findViewById(R.id.teamHomeRV);
        for (int i = 0; i < 200 && !(loaded(main, R.id.mainProgressbar) && count(matches) > 1 && count(teams) > 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View root = main.getWindow().getDecorView();
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static boolean loaded(MainActivity main, int progressId) {
        View progress = main.findViewById(progressId);
        return progress != null && progress.getVisibility() == View.GONE;
    }

    private static int count(RecyclerView view) {
        return view == null || view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("| " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
