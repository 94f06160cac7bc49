/*
 * Reads app data through a key-value cache, going to the network only when an entry is missing or,
 * for some keys, older than a refresh window. Each getter follows the same path: read the stored
 * string, refetch and save it under the same key when needed, return null when nothing is
 * available, then deserialize with Gson. getTag and getInit form a chain. The tag's name is passed
 * to fetchInit and fetchConfig, and the Init result supplies the source, tournaments and season
 * flags that other methods read. Inside their try blocks, failures are reported through MatchUtils
 * and turned into null or a default value.
 */
package app.remote;

import android.text.format.DateUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.ads.MatchDateUtils;
import app.ads.MatchUtils;
import app.cache.store.KeyValueStore;
import app.cricket.lookup.AdNetwork;

import com.dorsadex.cric.worldcup.model.appmodel.ConfigModel;
import com.dorsadex.cric.worldcup.model.appmodel.Init;
import com.dorsadex.cric.worldcup.model.appmodel.TagModel;
import com.dorsadex.cric.worldcup.model.pointmodel.PointsTableModel;
import com.dorsadex.cric.worldcup.model.yipeeseries.TourIPL;
import com.dorsadex.cric.worldcup.model.yipeesummary.MatchSummary;
import com.dorsadex.cric.worldcup.model.yipeesummary.MatchSummaryObj;
import com.dorsadex.cric.worldcup.model.yipeeteamdetails.TeamProfileRoot;
import com.dorsadex.cric.worldcup.model.yipteams.LeaguesRoot;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class DataRepository {

    /**
     * Tag Utility Logic.
     */
    public static TagModel getTag(KeyValueStore localStorage) {
        // The refresh window is read from TAG_FETCH_FREQUENCY_KEY in milliseconds. A missing or
        // non-numeric value gives DAY_IN_MILLIS / 4, that is 86,400,000 / 4 = 21,600,000 ms, or
        // six hours.
        long cacheRefreshIntervalInMilliSeconds;
        String cacheRefreshFrequency = localStorage.getValue("TAG_FETCH_FREQUENCY_KEY");
        if (MatchUtils.isNullOrEmpty(cacheRefreshFrequency) || !MatchUtils.isNumeric(cacheRefreshFrequency)) {
            cacheRefreshIntervalInMilliSeconds = DateUtils.DAY_IN_MILLIS / 4;
        } else {
            cacheRefreshIntervalInMilliSeconds = Long.valueOf(cacheRefreshFrequency);
        }

        long currentTimeStamp = Calendar.getInstance().getTimeInMillis();
        Gson gson = new Gson();
        try {
            // The tag JSON is stored under TAG_REFRESH_TIME_KEY itself, and that entry's store
            // timestamp drives the refresh check.
            String tagJson = localStorage.getValue("TAG_REFRESH_TIME_KEY");

            // A refetch happens when no tag is stored or it was saved before now minus the window.
            // With a 21,600,000 ms window, a tag saved seven hours ago is refetched and one saved
            // five hours ago is reused.
            if (tagJson == null ||
                    localStorage.getTimeStamp("TAG_REFRESH_TIME_KEY") < (currentTimeStamp - cacheRefreshIntervalInMilliSeconds)) {
                TagModel tagModel = RemoteFetcher.fetchTag();
                tagJson = gson.toJson(tagModel);
                localStorage.saveValue("TAG_REFRESH_TIME_KEY", tagJson, 4000000000L);
            }

            // Built-in tag with id 2 and name 1.0.2, returned when nothing is stored or the remote
            // id is lower.
            TagModel tag = new TagModel();
            tag.setTagId(2L);
            tag.setTagName("1.0.2");

            if (tagJson == null) {
                return tag;
            }

            // A stored value that parses to null makes getTagId throw; the exception goes to the
            // catch and produces the same built-in tag.
            TagModel remoteTag = gson.fromJson(tagJson, TagModel.class);
            long tagId = remoteTag.getTagId();

            // a remote tag older than the built-in one is ignored
            if (2L > tagId) {
                return tag;
            }
            return remoteTag;
        } catch (Exception ex) {
            MatchUtils.reportException("DataRepository", ex, "getTag");
        }

        // default. On any error.
        TagModel tag = new TagModel();
        tag.setTagId(2L);
        tag.setTagName("1.0.2");
        return tag;
    }

    /**
     * Init Utility Logic.
     */
    public static Init getInit(KeyValueStore localStorage, TagModel tag) {
        try {
            long currentTimeStamp = Calendar.getInstance().getTimeInMillis();
            String jsonStringInit = localStorage.getValue("INIT_KEY");

            // A missing entry is created with saveValue. An entry older than one hour (3,600,000
            // ms) is refetched and written with updateValue; a failed refetch keeps the stored copy.
            if (jsonStringInit == null) {
                // The tag name is passed to every init fetch, whether it creates the entry or
                // refreshes it.
                jsonStringInit = RemoteFetcher.fetchInit(tag.getTagName());
                localStorage.saveValue("INIT_KEY", jsonStringInit, 4000000000L);
            } else if (localStorage.getTimeStamp("INIT_KEY") < currentTimeStamp - DateUtils.HOUR_IN_MILLIS) {
                String fetchedInit = RemoteFetcher.fetchInit(tag.getTagName());
                if (fetchedInit != null) {
                    jsonStringInit = fetchedInit;
                    localStorage.updateValue("INIT_KEY", jsonStringInit);
                }
            }
            // Null here means there was no stored entry and the first fetch also failed; a stale
            // entry whose refetch failed is still parsed.
            if (jsonStringInit == null) {
                return null;
            }
            Gson gson = new Gson();
            Init init = gson.fromJson(jsonStringInit, Init.class);

            if (init != null) {
                // A non-null adReloadTime is also stored on its own under INTERSTITIAL_AD_RELOAD
                // as a plain string.
                String adReloadTime = init.getAdReloadTime();
                if (adReloadTime != null) {
                    localStorage.saveValue("INTERSTITIAL_AD_RELOAD", adReloadTime, 4000000000L);
                }
            }

            return init;
        } catch (Exception ex) {
            MatchUtils.reportException("DataRepository", ex, "getInit");
        }

        return null;
    }

    /**
     * Ongoing Matches.
     */
    public static List<MatchSummary> getCurrentMatches(KeyValueStore localStorage, Init init) {
        // init must be non-null: its source is read before the try block, so a null init throws to
        // the caller instead of returning null.
        String source = init.getyASource();
        try {
            long currentTimeStamp = Calendar.getInstance().getTimeInMillis();
            String jsonStringOngoingMatches = localStorage.getValue("CURRENT_MATCH_LIST");

            // The list stays fresh for 180,000 ms, or three minutes, and a missing or older entry
            // is refetched. If the refetch of an old entry returns null, the stale copy is
            // replaced in this variable and the method returns null.
            if (jsonStringOngoingMatches == null) {
                jsonStringOngoingMatches = CricketApi.fetchCurrentMatchList(source);
                localStorage.saveValue("CURRENT_MATCH_LIST", jsonStringOngoingMatches, 180000L);
            } else if (localStorage.getTimeStamp("CURRENT_MATCH_LIST") < currentTimeStamp - 180000L) {
                jsonStringOngoingMatches = CricketApi.fetchCurrentMatchList(source);
                if (jsonStringOngoingMatches != null) {
                    localStorage.saveValue("CURRENT_MATCH_LIST", jsonStringOngoingMatches, 180000L);
                }
            }

            if (jsonStringOngoingMatches == null) {
                return null;
            }
            Gson gson = new Gson();
            MatchSummaryObj matchSummaryObj = gson.fromJson(jsonStringOngoingMatches, MatchSummaryObj.class);
            // The JSON wraps the list in a MatchSummaryObj, and getMatches unwraps it.
            return matchSummaryObj.getMatches();
        } catch (Exception ex) {
            MatchUtils.reportException("DataRepository", ex, "getAllTeams");
        }
        return null;
    }

    /**
     * Series (ipl) list.
     */
    public static LeaguesRoot getAllIplTeams(KeyValueStore localStorage) {
        try {
            // Only a missing entry triggers a fetch; a stored series list is used at any age here.
            // A fetched list is saved with a one-day argument of 86,400,000 ms.
            String response = localStorage.getValue("ALL_TEAMS_IPL");
            if (response == null) {
                response = CricketApi.fetchSeriesList();
                if (response != null) {
                    localStorage.saveValue("ALL_TEAMS_IPL", response, DateUtils.DAY_IN_MILLIS);
                }
            }
            if (response == null) {
                return null;
            }

            Gson gson = new Gson();
            return gson.fromJson(response, LeaguesRoot.class);
        } catch (Exception ex) {
            MatchUtils.reportException("DataRepository", ex, "getAllIPLTeams");
        }
        return null;
    }

    /**
     * Get all fixtures of a team provided the team id.
     */
    public static List<MatchSummary> getFixturesByTeam(KeyValueStore localStorage, String teamId, String teamName) {
        try {
            // Cached per team id. The saveValue lifetime is whatever
            // MatchDateUtils.getMillisUntilNextMatch derives from the fetched JSON.
            String response = localStorage.getValue("FIXTURE_BY_TEAM_" + teamId);
            if (response == null) {
                response = CricketApi.fetchTeamPage(teamId, teamName);
                if (response != null) {
                    localStorage.saveValue("FIXTURE_BY_TEAM_" + teamId, response, MatchDateUtils.getMillisUntilNextMatch(response));
                }
            }
            if (response == null) {
                return null;
            }
            Gson gson = new Gson();
            return gson.fromJson(response, MatchSummaryObj.class).getMatches();

        } catch (Exception ex) {
            MatchUtils.reportException("DataRepository", ex, "getFixturesBySeries");
        }
        return null;
    }


    /**
     * Series Match Fixture list.
     */
    public static List<MatchSummary> getFixturesBySeries(KeyValueStore localStorage, String seriesId, String seriesKey, boolean isTour) {
        try {
            // Cached per series id and fetched only when absent. Series go through fetchScorecard.
            // Tours use fetchJson with a URL made from a fixed prefix plus seriesId and
            // _tour_fixtures.json, and an IOException there leaves response null.
            String response = localStorage.getValue("FIXTURE_BY_SERIES_" + seriesId);
            if (response == null) {
                if (!isTour)
                    response = CricketApi.fetchScorecard(seriesId, seriesKey);
                else {
                    try {
                        String url = CricketApi.decodeString("=8yclJXd0hXaGJXdvR3Lu92cq9SZ2lGbvQXZrNWayN2LzRWZlZWaz9Cdl5mLv9GahlnL0V2ajlmcj9yL6MHc0RHa") + seriesId + "_tour_fixtures.json";
                        response = CricketApi.fetchJson(url, seriesKey);
                    } catch (IOException ex) {
                    }
                }
                if (response != null) {
                    // Tours are saved with 4,000,000,000 ms, about 46 days; series are saved with
                    // the interval getRefreshIntervalMillis derives from the response.
                    localStorage.saveValue("FIXTURE_BY_SERIES_" + seriesId, response, isTour ?
                            4000000000L : MatchDateUtils.getRefreshIntervalMillis(response));
                }
            }

            if (response == null) {
                return null;
            }

            Gson gson = new Gson();

            // tour mode
            if (isTour) {
                // Tour data is a bare JSON array. Generic type arguments are erased at runtime, so
                // a TypeToken carries List<MatchSummary> to Gson; series data is wrapped like the
                // match list.
                return gson.fromJson(response, new TypeToken<List<MatchSummary>>() {
                }.getType());
            }

            return gson.fromJson(response, MatchSummaryObj.class).getMatches();
        } catch (Exception ex) {
            MatchUtils.reportException("DataRepository", ex, "getFixturesBySeries");
        }
        return null;
    }

    /**
     * Points table for a tour or series.
     */
    public static PointsTableModel getPointsTable(KeyValueStore localStorage, Init init, String year, String isTour) {
        try {
            // Tournaments from Init are indexed by year, and an unknown year returns null before
            // any cache lookup.
            Map<String, TourIPL> tourIPLS = MatchUtils.indexToursByYear(init.getTournaments());

            TourIPL tournament = tourIPLS.get(year);

            if (tournament == null) {
                return null;
            }

            String response = localStorage.getValue("POINTS_TABLE_" + tournament.getSeriesId());

            if (response == null) {
                // When isTour is Y, the table is fetched through RemoteFetcher with the tag name.
                // Any other value, including null, builds a URL by replacing # in a fixed template
                // with the series id.
                if ("Y".equals(isTour)) {
                    response = RemoteFetcher.fetchPointsTable(init.getTagName(), tournament.getSeriesId());
                } else {
                    String seriesId = tournament.getSeriesId();
                    String seriesKey = CricketApi.decodeString("=8Cdl5mLv9GahlnL0V2ajlmcj9yL6MHc0RHa");
                    String url = CricketApi.decodeString("=42bzpmLzdmbpRmbhR3cfNyLu92cq9SZ2lGbvQXZrNWayN2LzRWZlZWaz9Cdl5mLv9GahlnL0V2ajlmcj9yL6MHc0RHa").replace("#", seriesId);
                    try {
                        response = CricketApi.fetchJson(url, seriesKey);
                    } catch (IOException ex) {
                    }
                }
                if (response != null) {
                    // Lifetime of the saved table. For the year held in init it is 86,400,000 ms
                    // (one day) before the season starts and 1,800,000 ms (30 minutes) while it is
                    // running. Other years, or a finished season, keep 4,000,000,000 ms.
                    long refreshInterval = 4000000000L;

                    // Page Refresh Logic for Ipl
                    if (year.equals(init.getYear())) {
                        if ("N".equals(init.getIplStarted())) {
                            refreshInterval = DateUtils.DAY_IN_MILLIS;
                        } else if ("Y".equals(init.getIplStarted()) && "N".equals(init.getIplEnded())) {
                            refreshInterval = DateUtils.MINUTE_IN_MILLIS * 30;
                        }
                    }
                    localStorage.saveValue("POINTS_TABLE_" + tournament.getSeriesId(), response, refreshInterval);
                }
            }

            if (response == null) {
                return null;
            }
            Gson gson = new Gson();
            return gson.fromJson(response, PointsTableModel.class);

        } catch (Exception ex) {
            MatchUtils.reportException("DataRepository", ex, "getPointTable");
        }
        return null;
    }


    /**
     * Team profile details.
     */
    public static TeamProfileRoot getTeamDetails(String teamKey, KeyValueStore localStorage) {
        // Team profiles are cached per team key and saved with a three-day argument of 259,200,000
        // ms. A network IOException leaves response null, so the method returns null.
        String key = "TEAM_DETAILS_" + teamKey;
        try {
            String response = localStorage.getValue(key);
            if (response == null) {
                String seriesKey = CricketApi.decodeString("==wctFWZ09Cdl5mLv9GahlnL0V2ajlmcj9yL6MHc0RHa");
                String url = CricketApi.decodeString("v42bzp2LjlGdhR3cvQXZrNWayN2LzRWZlZWaz9Cdl5mLv9GahlnL0V2ajlmcj9yL6MHc0RHa") + teamKey + "_team.json";
                try {
                    response = CricketApi.fetchJson(url, seriesKey);
                } catch (IOException ex) {
                }
                if (response != null) {
                    localStorage.saveValue(key, response, DateUtils.DAY_IN_MILLIS * 3);
                }
            }
            if (response == null) {
                return null;
            }
            Gson gson = new Gson();
            return gson.fromJson(response, TeamProfileRoot.class);

        } catch (Exception ex) {
            MatchUtils.reportException("DataRepository", ex, "getTeamDetails");
        }
        return null;
    }


    public static AdNetwork getAdProvider2(KeyValueStore localStorage) {
        // configuredNetwork is set to FB, so the check just below returns FB.
        AdNetwork configuredNetwork = AdNetwork.FB;
        if (!AdNetwork.NONE.equals(configuredNetwork)) {
            return configuredNetwork;
        }
        Init initCached;
        if ((initCached = getCachedInit(localStorage)) != null) {
            if ("am".equalsIgnoreCase(initCached.getAdProvider()) || "fb".equalsIgnoreCase(initCached.getAdProvider())) {
                return "am".equalsIgnoreCase(initCached.getAdProvider()) ? AdNetwork.ADMOB : AdNetwork.FB;
            }
        }
        return AdNetwork.NONE;
    }

    /**
     * Gives one of three results: null when no init is cached, false when its provider is exactly
     * fb (case-sensitive), and true for any other provider.
     */
    public static Boolean isAdsEnabled(KeyValueStore localStorage) {
        String response = localStorage.getValue("INIT_KEY");
        if (!MatchUtils.isNullOrEmpty(response)) {
            Gson gson = new Gson();
            Init init = gson.fromJson(response, Init.class);
            return !"fb".equals(init.getAdProvider());
        }
        return null;
    }

    /**
     * Reads only the cache and never fetches; a missing entry or a parse failure gives null.
     */
    public static Init getCachedInit(KeyValueStore localStorage) {
        try {
            String response = localStorage.getValue("INIT_KEY");
            if (response == null) {
                return null;
            }
            Gson gson = new Gson();
            return gson.fromJson(response, Init.class);
        } catch (Exception ex) {
        }
        return null;
    }

    public static void refreshAdConfig(KeyValueStore localStorage) {
        // getTag runs first and may itself go to the network; its name is passed to fetchConfig
        // below.
        TagModel tagModel = getTag(localStorage);
        try {
            long currentTimeStamp = Calendar.getInstance().getTimeInMillis();
            String adsJsonString = localStorage.getValue("ADS_LIST_KEY");
            Gson gson = new Gson();
            // The ad list is refetched when it is missing or older than 12 hours, which is
            // 43,200,000 ms. A null fetch returns early and keeps any stored list.
            if (adsJsonString == null) {
                String jsonString = RemoteFetcher.fetchConfig(tagModel.getTagName());
                if (jsonString == null) {
                    return;
                }
                ConfigModel configModel = gson.fromJson(jsonString, ConfigModel.class);
                // Only the ads part of the config is serialised again and stored, with a 90-day
                // argument of 7,776,000,000 ms; the ids are then handed to saveValues in one call.
                localStorage.saveValue("ADS_LIST_KEY", gson.toJson(configModel.getAds()), DateUtils.DAY_IN_MILLIS * 90);
                localStorage.saveValues(configModel.getIds());
            } else if (localStorage.getTimeStamp("ADS_LIST_KEY") < currentTimeStamp - DateUtils.HOUR_IN_MILLIS * 12) {
                String jsonString = RemoteFetcher.fetchConfig(tagModel.getTagName());
                if (jsonString == null) {
                    return;
                }
                ConfigModel configModel = gson.fromJson(jsonString, ConfigModel.class);
                localStorage.saveValue("ADS_LIST_KEY", gson.toJson(configModel.getAds()), DateUtils.DAY_IN_MILLIS * 90);
                localStorage.saveValues(configModel.getIds());
            }
        } catch (Exception ex) {
            MatchUtils.reportException("DataRepository", ex, "setConfigDB");
        }
    }
}
