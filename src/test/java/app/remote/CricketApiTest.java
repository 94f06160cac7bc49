/*
 * Checks that CricketApi.formatDateSlug turns an ISO-style start time into a "<day
 * ordinal>-march-2019" slug. The days cover the 11th to 13th, which take "th", next to the 1st to
 * 3rd, 21st to 23rd and 31st.
 */
package app.remote;

import static org.junit.Assert.assertEquals;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CricketApiTest {

    @Test
    public void dateSlugCarriesTheDaysOrdinal() {
        int[] days = {1, 2, 3, 4, 11, 12, 13, 21, 22, 23, 31};
        String[] slugs = {"1st", "2nd", "3rd", "4th", "11th", "12th", "13th", "21st", "22nd", "23rd", "31st"};
        for (int i = 0; i < days.length; i++) {
            // A fixed 14:00 start avoids a day change when the offset is applied.
            String start = new DateTime(2019, 3, days[i], 14, 0).toString("yyyy-MM-dd'T'HH:mmZZ");
            assertEquals(slugs[i] + "-march-2019", CricketApi.formatDateSlug(start));
        }
    }
}
