/*
 * Captures List<AdMainModel> as a Gson type so HomeFragment can parse its cached ad JSON.
 */
package app.commentary;

import com.google.gson.reflect.TypeToken;
import com.dorsadex.cric.worldcup.model.appmodel.AdMainModel;

import java.util.List;

public class AdListTypeToken extends TypeToken<List<AdMainModel>> {

    public AdListTypeToken(HomeFragment fragment) {
    }
}
