package app.remote;

import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.ads.MatchUtils;

import com.dorsadex.cric.worldcup.model.appmodel.AppInstallModel;
import com.dorsadex.cric.worldcup.model.appmodel.TagModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.UnknownHostException;

public class RemoteFetcher {

  private static final String LOG_TAG = RemoteFetcher.class.getSimpleName();

  public static String fetchInit(String version) {
    try {
      return readUrl(buildTagUrl(version, "init.min.js"));
    } catch (Exception e) {
      MatchUtils.reportException(LOG_TAG, e, "getInitFromRemote");
    }

    try {
      return readUrl(buildVersionUrl(version, "init.min.js"));
    } catch (Exception e) {
      MatchUtils.reportException(LOG_TAG, e, "getInitFromBackupRemote");
    }

    return null;
  }

  public static String fetchPointsTable(String version, String seriesId) {
    String fileName = seriesId + "_standings.min.js";
    try {
      return readUrl(buildTagUrl(version, fileName));
    } catch (Exception e) {
      MatchUtils.reportException(LOG_TAG, e, "getPointsTableRemote");
    }

    try {
      return readUrl(buildVersionUrl(version, fileName));
    } catch (Exception e) {
      MatchUtils.reportException(LOG_TAG, e, "getPointsTableRemoteBackupRemote");
    }

    return null;
  }

  public static TagModel fetchTag() {

    TagModel tagResp = new TagModel();


    String url = buildLatestReleaseUrl();
    try {
      String remoteJson = readUrl(url);
      JsonObject root = new Gson().fromJson(remoteJson, JsonElement.class).getAsJsonObject();

      Long buildTime;
      String tagName;

      if(root.has("tag_name")) {
        String rawTag = root.get("tag_name").getAsString();
        tagName = rawTag.substring(1);
        Log.i(LOG_TAG, rawTag + " :: " + tagName);
      } else {
        tagName = "1.0.2";
      }

      if(root.has("name")) {
        buildTime = Long.valueOf(root.get("name").getAsString());
        Log.i(LOG_TAG, "Tag Name" + buildTime);
      } else {
        buildTime = 2L;
      }

      tagResp.setTagId(buildTime);
      tagResp.setTagName(tagName);
    }
    catch(Exception ue) {
      if (!(ue instanceof UnknownHostException)) {
        MatchUtils.reportException(LOG_TAG, ue,
            "getReleaseTagFromRemote");
      }
      tagResp = null;
    }

    if(tagResp != null) {
      return tagResp;
    }


    String tagJsonUrl = new StringBuilder(decodeString("t92YuQnblRnbvNmclNXdiVHa0l2ZucXYy9yL6MHc0RHa")).append("/")
        .append("sampleuser").append("/").append("samplerepo").append("/").append("master").append("/")
        .append("tag.min.js").toString();

    TagModel tagModel = null;
    try {
      String remoteJson = readUrl(tagJsonUrl);
      tagModel = new Gson().fromJson(remoteJson, TagModel.class);
    } catch (Exception e) {
      if (e instanceof UnknownHostException) {
        return null;
      }
      MatchUtils.reportException(LOG_TAG, e,
          "getTagFromRemote");
    }
    return tagModel;
  }

  public static AppInstallModel fetchAppInstall(String version) {

    try {
      String url = buildVersionUrl(version, "install.min.js");
      String remoteJson = readUrl(url);
      return new Gson().fromJson(remoteJson, AppInstallModel.class);
    } catch (Exception e) {
      MatchUtils.reportException(LOG_TAG, e, "getAppInstallData");
    }
    return null;
  }

  public static String fetchConfig(String version) {
    try {
      return readUrl(buildVersionUrl(version, "config.min.js"));
    } catch (Exception e) {
      MatchUtils.reportException(LOG_TAG, e, "getInitFromBackupRemote");
    }
    return null;
  }

  public static String readUrl(String remote) throws IOException {
    URL url = new URL(remote);
    StringBuilder sb = new StringBuilder();
    try (BufferedReader reader = new BufferedReader(
        new InputStreamReader(url.openStream()))) {
      String line;
      while ((line = reader.readLine()) != null) {
        sb.append(line);
        sb.append("\n");
      }
    }
    String resultString = sb.toString();

    return resultString;
  }

  // Reverses the input and decodes it from Base64.
  public static String decodeString(final String codeString) {
    String reversedcodeString = new StringBuilder(codeString).reverse().toString();
    String decodedString = new String(Base64.decode(reversedcodeString, Base64.DEFAULT));

    return decodedString;
  }

  public static String buildLatestReleaseUrl() {
    return new StringBuilder(
        decodeString("=8ycvBXZy9SbvNmLiVHa0l2ZukGch9yL6MHc0RHa"))
        .append("sampleuser").append("/").append("samplerepo").append("/").append("releases").append("/")
        .append("latest").toString();
  }

  public static String buildVersionUrl(String version, String fileName) {
    return new StringBuilder(decodeString("==wLt92YuQnblRnbvNmclNXdiVHa0l2ZucXYy9yL6MHc0RHa")).append("sampleuser")
        .append("/").append("samplerepo").append("/").append("v").append(version).append("/")
        .append(fileName).toString();
  }

  public static String buildTagUrl(String version, String fileName) {
    return new StringBuilder(decodeString("==wLod2L0VmbuIndpxWZkNnau4GZj9yL6MHc0RHa")).append("sampleuser")
        .append("/").append("samplerepo").append("@").append(version).append("/").append(fileName)
        .toString();
  }
}
