/*
 * Starts Audience Network SDK initialization with itself as the listener, and logs the result
 * message at debug level under the "FBAudienceNetwork" tag.
 */
package app.cricket.ads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

public class AudienceNetworkInitializer implements AudienceNetworkAds.InitListener
{
    public static void initialize2(Context context)
    {
        // Once the SDK reports itself initialized, later calls return here without starting again.
        if (AudienceNetworkAds.isInitialized(context))
        {
            return;
        }

        AudienceNetworkAds.buildInitSettings(context).withInitListener(
                new AudienceNetworkInitializer()).initialize();
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result)
    {
        Log.d("FBAudienceNetwork", result.getMessage());
    }
}
