/*
 * Static helpers for an Android cricket app. They check strings, build resource names from team
 * ids and CricketLookup maps to find team names and drawables, and filter and cut MatchSummary
 * lists around a focus match. They also send exceptions to Crashlytics, pick an ad whose package
 * is missing, and open store listings. No state is shared except TAG. A few calls link methods:
 * buildMatchWindow does all its slicing through window, which copies through copyMatches;
 * pickUninstalledAd draws its index from randomInRange; the install dialog's OK button calls
 * openPlayStore.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import app.cricket.lookup.CricketLookup;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import com.dorsadex.cric.worldcup.model.appmodel.AdMainModel;
import com.dorsadex.cric.worldcup.model.appmodel.Init;
import com.dorsadex.cric.worldcup.model.yipeeseries.TourIPL;
import com.dorsadex.cric.worldcup.model.yipeesummary.MatchListWithPosition;
import com.dorsadex.cric.worldcup.model.yipeesummary.MatchSummary;
import com.dorsadex.cric.worldcup.model.yipeesummary.MatchSummaryObj;
import com.dorsadex.cric.worldcup.model.yipteams.League;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import org.joda.time.DateTime;

public class MatchUtils {

    /**
     * Log tag used by buildMatchWindow, openPlayStore and getAppVersionCode.
     */
    private static final String TAG = MatchUtils.class.getSimpleName();

    /**
     * Both null and zero length count as empty, but a whitespace-only string such as " " does not.
     */
    public static boolean isNullOrEmpty(CharSequence input) {
        return input == null || input.length() == 0;
    }

    /**
     * Masks uiMode down to its night bits. UI_MODE_NIGHT_UNDEFINED, or any other value, falls
     * through to false, so only an explicit night mode gives true.
     */
    public static boolean isDarkMode(Context context) {
        int currentNightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                return false;
            case Configuration.UI_MODE_NIGHT_YES:
                return true;
        }

        return false;
    }


    /**
     * True only for non-empty input where every char passes Character.isDigit. "2023" gives true,
     * but "-1", "1.5" and " 12" give false. Digits from other scripts also pass, since isDigit
     * accepts any Unicode digit.
     */
    public static boolean isNumeric(CharSequence str) {
        if (isNullOrEmpty(str)) {
            return false;
        }
        int sz = str.length();
        for (int i = 0; i < sz; i++) {
            if (Character.isDigit(str.charAt(i)) == false) {
                return false;
            }
        }
        return true;
    }


    /**
     * Looks up a string resource by a name built at run time, so team id "6" looks for the string
     * "team_6". A missing resource or any exception, such as a null context, returns fallback
     * unchanged, which may itself be null.
     */
    public static String getTeamName(Context context, String teamId, String fallback) {
        try {
            Resources resources = context.getResources();
            String key = "team_" + teamId;
            // getIdentifier returns 0 when no string named "team_<teamId>" exists, which is
            // the fallback case.
            int resId = resources.getIdentifier(key, "string", context.getPackageName());
            if (resId == 0) {
                return fallback;
            }
            return resources.getString(resId);
        } catch (Exception any) {
            return fallback;
        }
    }

    /**
     * Maps a team id to its abbreviation through CricketLookup.teamAbbreviations; for a known id,
     * fallback is ignored.
     */
    public static String lookupTeamName(String teamId, String fallback) {
        String abbreviation = CricketLookup.teamAbbreviations.get(teamId);
        if (abbreviation == null) {
            // Never returns null: an unknown team id with no fallback gives "".
            return fallback == null ? "" : fallback;
        }
        return abbreviation;
    }

    /**
     * A two-step lookup: the abbreviation gives a team id through teamIdsByAbbreviation, and that
     * id gives the drawable "team_<id>". An unknown abbreviation or a missing drawable both give
     * the drawable "team_res", and if that is missing too the result is 0.
     */
    public static int getTeamLogoResId(Context context, String abbreviation) {
        String foundName = CricketLookup.teamIdsByAbbreviation.get(abbreviation);
        if (foundName == null) {
            return context.getResources().getIdentifier("team_res", "drawable", context.getPackageName());
        }
        int id = context.getResources().getIdentifier("team_" + foundName, "drawable", context.getPackageName());
        if (id == 0) {
            return context.getResources().getIdentifier("team_res", "drawable", context.getPackageName());
        }

        return id;
    }

    /**
     * Unlike getTeamLogoResId, this takes the team id directly and checks it only for membership
     * in teamAbbreviations. If "team_flag" is missing as well, the result is 0.
     */
    public static int getTeamFlagResId(Context context, String teamId) {
        // Only team ids present in the lookup map get a flag lookup; all others use
        // "team_flag".
        int id = CricketLookup.teamAbbreviations.containsKey(teamId)
            ? context.getResources().getIdentifier("team_" + teamId, "drawable", context.getPackageName())
            : 0;
        return id == 0 ? context.getResources().getIdentifier("team_flag", "drawable", context.getPackageName()) : id;
    }

    /**
     * A linear scan that returns the first league whose id matches without regard to case, or
     * null. A null leagueId or a null list entry throws NullPointerException.
     */
    public static League findLeagueById(List<League> leagues, String leagueId) {
        for (League l : leagues) {
            if (leagueId.equalsIgnoreCase(l.getId())) {
                return l;
            }
        }
        return null;
    }

    /**
     * Returns a new list without the matches whose event status id is "115". The order is kept and
     * the input list is not changed.
     */
    public static List<MatchSummary> removeUpcomingMatches(List<MatchSummary> matchList) {
        List<MatchSummary> result = new ArrayList<>();
        for (MatchSummary ms : matchList) {
            if ("115".equals(ms.getEventStatusId())) {
                // skip.
            } else {
                result.add(ms);
            }
        }
        return result;
    }

    /**
     * Null or empty input gives Collections.emptyList(), which is immutable, so callers must not
     * add to the result in that case. Otherwise the result is a new ArrayList holding the same
     * MatchSummary objects.
     */
    public static List<MatchSummary> copyMatches(List<MatchSummary> original) {

        if (original == null || original.isEmpty()) {
            return Collections.emptyList();
        }
        return new ArrayList<>(original);
    }

    /**
     * Gives the three-letter ISO 639-2 code of the default locale, for example "eng" rather than
     * "en".
     */
    public static String getLanguageCode() {
        return Locale.getDefault().getISO3Language();
    }

    /**
     * Picks a contiguous window of matches and the position to focus in it.
     * If the last match doesn't have status "115", the window ends with it.
     * Otherwise the window is centered around the first live (or new) match,
     * or else around today's match.
     */
    public static MatchListWithPosition
    buildMatchWindow(List<MatchSummary> allMatches) {

        // An empty list throws here; every slice goes through window, which keeps it inside the
        // list.
        int maxIndex = allMatches.size() - 1;

        // centered at lastMatch
        if (!"115".equals(allMatches.get(maxIndex).getEventStatusId())) {
            // The window is the seven matches ending with the last one, which has the focus; for
            // 20 matches, maxIndex is 19 and the slice is indices 13 to 19.
            return window(allMatches, maxIndex - 6, maxIndex + 1, maxIndex);
        }

        // Index of the first live (or new) match in allMatches.
        int liveIndex = 0;
        // Stays false when the scan reaches the end without a stopping match; liveIndex then
        // equals the list size.
        boolean found = false;
        for (MatchSummary ms : allMatches) {
            // A live first match returns at once with the first six matches and focus 0, before
            // the general branch below can run.
            if (liveIndex == 0 && "L".equalsIgnoreCase(ms.getEventState())) {
                return window(allMatches, 0, 6, 0);
            }
            // The first match whose state is "L" (case-insensitive) or whose status id is "117"
            // ends the scan, and liveIndex then holds its index.
            if ("L".equalsIgnoreCase(ms.getEventState()) ||
                "117".equals(ms.getEventStatusId())) {
                found = true;
                break;
            }
            liveIndex += 1;
        }

        List<MatchSummary> candidateLiveMatches = new ArrayList<>();
        // Joda DateTime.equals compares both the instant and the chronology, so today and the
        // parsed start dates must share their zone form for the match below to hit.
        DateTime today = MatchDateUtils.today();

        if (found) {
            // In a list of 20: liveIndex 3 gives window(0,7,3), which is indices 0 to 6 with focus
            // at position 3. liveIndex 10 gives window(6,14,10), indices 6 to 13, position 4.
            // liveIndex 17 meets 17 >= 16 and gives indices 13 to 19, position 4.
            if (liveIndex <= 4) {
                return window(allMatches, 0, liveIndex + 4, liveIndex);
            } else if (liveIndex >= allMatches.size() - 4) {
                return window(allMatches, liveIndex - 4, maxIndex + 1, liveIndex);
            } else {
                // we should "live" one in the center.
                return window(allMatches, liveIndex - 4, liveIndex + 4, liveIndex);
            }
        }

        // we will center around either today, or future event.

        for (MatchSummary s : allMatches) {
            if (today.equals(MatchDateUtils.parseDateOnly(s.getStartDate()))) {
                candidateLiveMatches.add(s);
            }
        }

        // Exactly one match starts today. The bounds here use < 4 and >, while the other branches
        // use <= 4 and >=, so for example matchIndex 4 takes the last branch and becomes
        // window(0,8,4).
        if (candidateLiveMatches.size() == 1) {
            int matchIndex = 0;
            // Index by gameId. The candidate came from allMatches, so the loop stops at it, or at
            // an earlier match with the same gameId. A null gameId in the list throws.
            for (MatchSummary s : allMatches) {
                if (s.getGameId().equals(candidateLiveMatches.get(0).getGameId())) {
                    break;
                } else {
                    matchIndex += 1;
                }
            }
            // matchIndex is the index of today's match.
            if (matchIndex < 4) {
                return window(allMatches, 0, matchIndex + 4, matchIndex);
            } else if (matchIndex > allMatches.size() - 4) {
                return window(allMatches, matchIndex - 4, maxIndex + 1, matchIndex);
            } else {
                return window(allMatches, matchIndex - 4, matchIndex + 4, matchIndex);
            }
        } else if (candidateLiveMatches.size() == 2) {
            int matchIndex = 0;
            // new DateTime(String) parses the start date as an ISO string; an unparsable value
            // throws IllegalArgumentException, which is not caught here.
            DateTime ctime = new DateTime();
            MatchSummary m0 = candidateLiveMatches.get(0);
            MatchSummary m1 = candidateLiveMatches.get(1);
            MatchSummary chosenMatch;

            // choose the first of today's matches if it hasn't started yet,
            // otherwise, choose the second one.
            if (ctime.isBefore(new DateTime(m0.getStartDate()))) {
                chosenMatch = m0;
            } else {
                chosenMatch = m1;
            }

            for (MatchSummary s : allMatches) {
                if (s.getGameId().equals(chosenMatch.getGameId())) {
                    break;
                } else {
                    matchIndex += 1;
                }
            }
            // matchIndex is the index of the chosen match.
            if (matchIndex <= 4) {
                return window(allMatches, 0, matchIndex + 4, matchIndex);
            } else if (matchIndex >= allMatches.size() - 4) {
                return window(allMatches, matchIndex - 4, maxIndex + 1, matchIndex);
            } else {
                return window(allMatches, matchIndex - 4, matchIndex + 4, matchIndex);
            }
        }
        // Reached when no match starts today or three or more do, and falls back to the first six
        // matches.
        Log.i(TAG, "ERROR: shouldn't be here");
        return window(allMatches, 0, 6, 0);
    }

    /** The matches from index from up to to, cut to the list, focused on the match at index focus. */
    private static MatchListWithPosition window(List<MatchSummary> allMatches, int from, int to, int focus) {
        // Clamping at 0 lets callers pass from values such as liveIndex - 4 near the head. The
        // focus becomes relative to the slice, so window(list,-3,4,3) keeps indices 0 to 3 with
        // position 3.
        int start = Math.max(0, from);
        // subList is a view of allMatches. copyMatches turns it into its own list, or into the
        // immutable empty list when the slice is empty.
        return new MatchListWithPosition(focus - start,
            MatchUtils.copyMatches(allMatches.subList(start, Math.min(allMatches.size(), to))));
    }

    /**
     * Sets custom keys before recording, so the report carries the tag, method, time zone id,
     * locale display name and exception class. The log message defaults to "Exception" when
     * getMessage is null, and any failure inside is swallowed.
     */
    public static void reportException(String tag, Exception e, String method) {
        String message = "Exception";
        try {
            FirebaseCrashlytics.getInstance().setCustomKey("Tag", tag);
            FirebaseCrashlytics.getInstance().setCustomKey("Method", method);
            FirebaseCrashlytics.getInstance().setCustomKey("Location", TimeZone.getDefault().getID());
            FirebaseCrashlytics.getInstance().setCustomKey("Language", Locale.getDefault().getDisplayName());
            FirebaseCrashlytics.getInstance().setCustomKey("Exception", e.getClass().getSimpleName());
            if (e.getMessage() != null) {
                message = e.getMessage();
            }
            // log the message on the crash reporter's background worker
            FirebaseCrashlytics.getInstance().log(message);
            // Recorded last, so the keys and the log line set above go with this report.
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception any) {
            // no crash on internal crash
        }
    }

    /**
     * Keyed by getYear. When two tours share a year the later one in the list wins, and a null
     * list throws.
     */
    public static Map<String, TourIPL> indexToursByYear(List<TourIPL> tourList) {
        Map<String, TourIPL> m = new HashMap<>();
        for (TourIPL t : tourList) {
            m.put(t.getYear(), t);
        }
        return m;
    }

    /**
     * Both ends are inclusive: min 2 and max 5 give nextInt(4) + 2, which is 2 to 5. max must be
     * at least min, else the bound is not positive and nextInt throws IllegalArgumentException.
     */
    public static int randomInRange(int min, int max) {
        Random random = new Random();
        return random.nextInt((max - min) + 1) + min;
    }

    /**
     * Returns a random ad whose package is not installed. It returns null when none qualifies,
     * when context is null, or when any exception occurs, such as a null adList.
     */
    public static AdMainModel pickUninstalledAd(List<AdMainModel> adList, Context context) {
        if (context == null) {
            return null;
        }
        try {
            List<AdMainModel> uninstalledList = new ArrayList<>();
            for (AdMainModel a : adList) {
                String packageName = a.getPackageName();
                PackageManager packageManager = context.getPackageManager();
                boolean installed;
                try {
                    // getPackageInfo throws NameNotFoundException for a package that is not
                    // installed; any exception here, including one from a null package name,
                    // counts as not installed.
                    packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
                    installed = true;
                } catch (Exception any) {
                    installed = false;
                }
                if (!installed) {
                    uninstalledList.add(a);
                }
            }
            if (uninstalledList.isEmpty()) {
                return null;
            } else if (uninstalledList.size() == 1) {
                return uninstalledList.get(0);
            } else {
                // The range 0 to size-1 is inclusive, so every ad in the list can be drawn.
                return uninstalledList.get(randomInRange(0, uninstalledList.size() - 1));
            }
        } catch (Exception any) {
            return null;
        }
    }

    /**
     * Parses the embedded JSON with Gson into MatchSummaryObj and returns its matches. Any
     * exception during parsing gives an immutable empty list.
     */
    public static List<MatchSummary> loadMatches() {
        try {
            // dummy data.
            String matchJson = "{\"matches\":[{\"event_status_id\":\"\",\"series_name\":\"\",\"game_id\":\"\",\"event_state\":\"\",\"event_priority\":\"\",\"event_status\":\"\",\"tour_id\":\"\",\"event_stage\":\"\",\"venue_gmt_offset\":\"\",\"event_duration_left\":\"\",\"event_day\":\"\",\"league_code\":\"\",\"event_sub_status\":\"\",\"result_code\":\"\",\"sport\":\"cricket\",\"participants\":[{\"name\":\"\",\"short_name\":\"\",\"id\":\"\"},{\"name\":\"\",\"short_name\":\"\",\"id\":\"\"}],\"event_is_daynight\":\"false\",\"event_name\":\"\",\"start_date\":\"\",\"venue_id\":\"\",\"result_sub_code\":\"\",\"event_session\":\"\",\"tour_name\":\"\",\"event_livecoverage\":\"\",\"venue_name\":\"\",\"winning_margin\":\"\",\"end_date\":\"\",\"event_format\":\"\",\"event_islinkable\":\"false\",\"event_group\":\"\",\"series_id\":\"\"}]}";
            Gson gson = new Gson();
            MatchSummaryObj msc = gson.fromJson(matchJson, MatchSummaryObj.class);
            return msc.getMatches();
        } catch (Exception any) {
            return Collections.emptyList();
        }
    }

    /**
     * Title and message come from init. OK opens the store listing for the hard-coded package id,
     * and Cancel has an empty listener, because AlertDialog buttons dismiss the dialog themselves.
     */
    public static void showInstallDialog(final Context context, final Init init) {
        AlertDialog.Builder builder;
        // From Lollipop on the dialog takes Material's alert theme over the app's, which follows
        // day and night; older devices use the default theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(context, com.google.android.material.R.style.ThemeOverlay_MaterialComponents_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(context);
        }
        AlertDialog alertDialog = builder.setTitle(init.getInstallMessageHeading())
            .setMessage(init.getInstallMessage())
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    openPlayStore(context, "com.dorsadex.cric.worldcup");
                }
            })
            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            })
            .create();
        alertDialog.show();
    }

    /**
     * Tries the market: scheme first. If no activity handles it, it opens the web store page
     * instead, without the flags above, and an error there is only logged.
     */
    public static void openPlayStore(Context context, String appPackageName) {
        Uri marketUri = Uri.parse("market://details?id=" + appPackageName);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        int flags = 0;
        // NO_HISTORY keeps the store out of this app's back stack; NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as a separate task.
        flags |= Intent.FLAG_ACTIVITY_NO_HISTORY;
        flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        flags |= Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        marketIntent.addFlags(flags);
        try {
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            try {
                Uri webUri = Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName);
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webUri);
                context.startActivity(webIntent);
            } catch (Exception any) {
                Log.e(TAG, "error occurred.");
            }
        }
    }

    /**
     * Uses the same flags and browser fallback as openPlayStore, but the fallback startActivity is
     * not wrapped, so an exception from it reaches the caller.
     */
    public static void openMarketOnly(String appPackageName, Context context) {
        Uri marketUri = Uri.parse("market://details?id=" + appPackageName);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW,marketUri);
        int flags = 0;
        flags |= Intent.FLAG_ACTIVITY_NO_HISTORY;
        flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        flags |= Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        marketIntent.addFlags(flags);
        try {
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // open in browser.
            Uri webUri = Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName);
            Intent webIntent = new Intent(Intent.ACTION_VIEW,webUri);
            context.startActivity(webIntent);
        }
    }

    /**
     * Returns the versionCode of the hard-coded package id, not of the calling context's own
     * package. It returns -1 when context is null, the package is absent, or any call fails.
     */
    public static int getAppVersionCode(Context context) {
        try {
            if (context == null) return -1;

            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                "com.dorsadex.cric.worldcup", PackageManager.GET_META_DATA);
            Log.i(TAG, info.versionName);
            Log.i(TAG, "" + info.versionCode);
            return info.versionCode;
        } catch (Exception any) {
            // can't find
            return -1;
        }
    }

    /**
     * Returns 0 when the first match has status "115", and the last index when the last match
     * doesn't. Otherwise it returns the index of the first "115": statuses [A, 115, 115] give 1.
     * An empty list throws at get(0).
     */
    public static int findFirstLiveIndex(List<MatchSummary> allMatchList) {
        if ("115".equals(allMatchList.get(0).getEventStatusId())) {
            return 0;
        }
        int maxIndex = allMatchList.size() - 1;
        if (!"115".equals(allMatchList.get(maxIndex).getEventStatusId())) {
            return maxIndex;
        }
        int liveIndex = 0;
        for (MatchSummary ms : allMatchList) {
            if ("115".equals(ms.getEventStatusId())) {
                return liveIndex;
            } else {
                liveIndex += 1;
            }
        }
        return 0;
    }

}
