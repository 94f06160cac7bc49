/*
 * getType() on an instance yields the parameterized map type, so a Gson fromJson call can build
 * string keys mapped to string lists.
 */
package app.cricket.core.common;

import com.google.gson.reflect.TypeToken;
import com.dorsadex.cric.worldcup.PlayerDetailsActivity;

import java.util.List;
import java.util.Map;

/**
 * The subclass keeps the Map<String, List<String>> type of the captaincy stats visible to Gson at
 * runtime.
 */
public class CaptaincyTypeToken extends TypeToken<Map<String, List<String>>> {

    public CaptaincyTypeToken(PlayerDetailsActivity activity) {
    }
}
