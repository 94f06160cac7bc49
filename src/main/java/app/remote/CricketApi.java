package app.remote;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import app.ads.MatchDateUtils;
import app.ads.MatchUtils;
import app.cricket.lookup.UserAgents;

import com.dorsadex.cric.worldcup.model.yipeecommentary.CommentaryRoot;
import com.dorsadex.cric.worldcup.model.yipeescoremodel.MatchScoreDetails;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CricketApi {

  public static String fetchSeriesList() {
    String referrer = decodeString("==wctFWZ09Cdl5mLv9GahlnL0V2ajlmcj9yL6MHc0RHa");
    String template = decodeString("=42bzpmLj8FdzlGbtFWZ09yakNXLpN3LkxWa1J2LzRXZzNXYtMWa0FGdz9Cdl5mLv9GahlnL0V2ajlmcj9yL6MHc0RHa");
    String languageCode = MatchUtils.getLanguageCode();
    String code = "en";
    if ("hin".equalsIgnoreCase(languageCode)) {
      code = "hi";
    } else if ("ben".equalsIgnoreCase(languageCode)) {
      code = "bn";
    }
    String requestUrl = template.replace("#", code);
    try {
      return fetchJson(requestUrl, referrer);
    } catch (IOException e) {
      return null;
    }
  }

  // Reverses the input and decodes it from Base64.
  public static String decodeString(final String codeString) {
    String reversedcodeString = new StringBuilder(codeString).reverse().toString();
    String decodedString = new String(Base64.decode(reversedcodeString, Base64.DEFAULT));

    return decodedString;
  }

  public static String fetchCurrentMatchList(String source) {
    try {
      String timeZone = MatchDateUtils.getTimezoneOffset();
      String languageCode = MatchUtils.getLanguageCode();
      String code = "en";
      if ("hin".equalsIgnoreCase(languageCode)) {
        code = "hi";
      } else if ("ben".equalsIgnoreCase(languageCode)) {
        code = "bn";
      }

      String requestUrl = decodeString(source)
          .replace("$", timeZone).replace("#", code);
      String referrer = decodeString("=8Cdl5mLv9GahlnL0V2ajlmcj9yL6MHc0RHa");
      return fetchJson(requestUrl, referrer);
    } catch (Exception e) {
      MatchUtils.reportException("CricketApi", e, "getCurrentMatchList");
    }
    return null;
  }

  public static String fetchScorecard(String scoreId, String seriesSlug) {
    String timeZone = MatchDateUtils.getTimezoneOffset();
    String template = decodeString("=0DduVWbh5mc19GdmMSPldWY1dmbhxmJk0TZu9mel1Wa0ZCM9UWdnFWZsZSM9QncvB3cmQjM9QnbllGbjZyM9UGc5RHZvhGdl12PvQncvB3cpRHb112LzRWZlZWaz9Cdl5mLv9GahlnL0V2ajlmcj9yL6MHc0RHa");
    String languageCode = MatchUtils.getLanguageCode();
    String code = "en";
    if ("hin".equalsIgnoreCase(languageCode)) {
      code = "hi";
    } else if ("ben".equalsIgnoreCase(languageCode)) {
      code = "bn";
    }

    String requestUrl = template.replace("$", timeZone).replace("#", code) + scoreId;
    try {
      return fetchJson(requestUrl, seriesSlug);
    } catch (IOException e) {
      return null;
    }
  }

  public static String fetchTeamPage(String teamId, String teamName) {
    String timeZone = MatchDateUtils.getTimezoneOffset();
    String template = decodeString("9UGZvNWbhVGdmMSPldWY1dmbhxmJk0TZu9mel1Wa0ZCM9UWdnFWZsZSM9QncvB3cmQjM9QnbllGbjZyM9UGc5RHZvhGdl12PvQncvB3cpRHb112LzRWZlZWaz9Cdl5mLv9GahlnL0V2ajlmcj9yL6MHc0RHa");
    String slug = decodeString("=MHdsV3clJXLzVmc1RHepZ2LlxWam9mcw1WYlRXLk8yctFWZ09Cdl5mLv9GahlnL0V2ajlmcj9yL6MHc0RHa");
    String languageCode = MatchUtils.getLanguageCode();
    String code = "en";
    if ("hin".equalsIgnoreCase(languageCode)) {
      code = "hi";
    } else if ("ben".equalsIgnoreCase(languageCode)) {
      code = "bn";
    }

    String requestUrl = template.replace("$", timeZone).replace("#", code) + teamId;
    String slugUrl = slug.replace("$", teamName.replace(" ", "-")
        .toLowerCase(Locale.US) + "-" + teamId);
    try {
      return fetchJson(requestUrl, slugUrl);
    } catch (IOException e) {
      return null;
    }
  }

  public static CommentaryRoot fetchCommentary(String scoreId, String seriesSlug,
      String innings) {
    String languageCode = MatchUtils.getLanguageCode();
    String path;
    if ("hin".equalsIgnoreCase(languageCode)) {
      path = "u92cq5Sao91IfxGbh9VeyFGduVWbt92YfRyLpRmbph2Lu92cq9Cdlt2YpJ3YvoHdy9GcT9SbvNmL2RHZu5SY0FGZz9yL6MHc0RHa";
    } else if ("ben".equalsIgnoreCase(languageCode)) {
      path = "=42bzpmLuJ2Xj8FbsF2X5JXY05WZt12bj9FJvkGbhdmblJ2Lu92cq9Cdlt2YpJ3YvoHdy9GcT9SbvNmL2RHZu5SY0FGZz9yL6MHc0RHa";
    } else  {
      path = "=42bzpmLj8FbsF2X5JXY05WZt12bj9FJvwWb49Cdlt2YpJ3YvoHdy9Gcz9SbvNmL2RHZu5SY0FGZz9yL6MHc0RHa";
    }
    String requestUrl = decodeString(path)
        .replace("$", scoreId).replace("#", innings);

    try {
      String json = fetchJsonWithOrigin(requestUrl, seriesSlug);
      return new Gson().fromJson(json, CommentaryRoot.class);
    } catch (IOException | JsonParseException e) {
      return null;
    }
  }

  public static MatchScoreDetails fetchMatchScoreDetails(String scoreId, String seriesSlug) {
    String languageCode = MatchUtils.getLanguageCode();
    String path;
    if ("hin".equalsIgnoreCase(languageCode)) {
      path = "hi/";
    } else if ("ben".equalsIgnoreCase(languageCode)) {
      path = "bn/";
    } else {
      path = "";
    }

    String requestUrl =
        decodeString("==wLu92cq9SZ2lGbvQXZrNWayN2LzRWZlZWaz9Cdl5mLv9GahlnL0V2ajlmcj9yL6MHc0RHa")
        + path + scoreId + ".json";
    try {
      String json = fetchJson(requestUrl, seriesSlug);
      return new Gson().fromJson(json, MatchScoreDetails.class);
    } catch (Exception e) {
      MatchUtils.reportException("CricketApi", e, "getMatchScoreDetails");
    }
    return null;
  }

  public static JsonObject fetchPlayerProfile(String playerId, String playerName) {
    try {
      String requestUrl =
          decodeString("v42bzp2LjlGdhR3cvQXZrNWayN2LzRWZlZWaz9Cdl5mLv9GahlnL0V2ajlmcj9yL6MHc0RHa")
              + playerId + "_json_profile.json";
      String slug =
          decodeString("==wLzJXZ5FGbw9Cdl5mLv9GahlnL0V2ajlmcj9yL6MHc0RHa")
              + playerName.toLowerCase(Locale.US).replace(" ", "-")
              + "-" + playerId + "-playerprofile";
      String json = fetchJson(requestUrl, slug);
      return new Gson().fromJson(json, JsonObject.class);
    } catch (Exception e) {
      return null;
    }
  }

  public static String formatDateSlug(String datetime) {
    try {
      DateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mmXXX", Locale.US);
      SimpleDateFormat sdf2 = new SimpleDateFormat("d-MMMM yyyy", Locale.US);
      Date date = sdf1.parse(datetime);
      String dateString = sdf2.format(date);
      // Ordinal suffix of the day: 1st, 2nd, 3rd, 11th to 13th, 21st, 22nd, 23rd, 31st, else th.
      int day = Integer.parseInt(dateString.substring(0, dateString.indexOf('-')));
      String suffix = day / 10 == 1 ? "th" : day % 10 == 1 ? "st" : day % 10 == 2 ? "nd" : day % 10 == 3 ? "rd" : "th";
      dateString = dateString.replace("-", suffix + "-")
          .replace(" ", "-").toLowerCase(Locale.US);

      return dateString;
    } catch (Exception e) {
      return "";
    }
  }

  public static String fetchJson(String requestUrl, String referrer) throws IOException {

    URL url = new URL(requestUrl);
    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
    try {

      int random = MatchUtils.randomInRange(0, UserAgents.userAgents.length - 1);
      conn.setRequestProperty("user-agent", UserAgents.userAgents[random]);
      conn.setRequestProperty("Accept",
          "application/json, text/javascript, */*; q=0.01");
      conn.setRequestProperty("DNT", "1");
      conn.setRequestProperty("Host", decodeString("=QXZu5ybvhWY55Cdlt2YpJ3Y"));
      conn.setRequestProperty("Referer", referrer);
      conn.setRequestProperty("X-Requested-With", "XMLHttpRequest");

      InputStream is = conn.getInputStream();
      BufferedReader reader = new BufferedReader(new InputStreamReader(is));
      String line;
      StringBuilder sb = new StringBuilder();
      while ((line = reader.readLine()) != null) {
        sb.append(line);
        sb.append("\n");
      }
      is.close();
      return sb.toString();
    } finally {
      conn.disconnect();
    }
  }

  public static String fetchJsonWithOrigin(String requestUrl, String referrer) throws IOException {

    URL url = new URL(requestUrl);
    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
    try {

      int random = MatchUtils.randomInRange(0, UserAgents.userAgents.length - 1);
      conn.setRequestProperty("user-agent", UserAgents.userAgents[random]);
      conn.setRequestProperty("Accept",
          "application/json, text/javascript, */*; q=0.01");
      conn.setRequestProperty("DNT", "1");
      conn.setRequestProperty("Origin", decodeString("=02bj5id0RmbuMHdy9Gcz9yL6MHc0RHa"));
      conn.setRequestProperty("Referer", referrer);
      conn.setRequestProperty("X-Requested-With", "XMLHttpRequest");

      InputStream is = conn.getInputStream();
      BufferedReader reader = new BufferedReader(new InputStreamReader(is));
      String line;
      StringBuilder sb = new StringBuilder();
      while ((line = reader.readLine()) != null) {
        sb.append(line);
        sb.append("\n");
      }
      is.close();
      return sb.toString();
    } finally {
      conn.disconnect();
    }
  }
}
