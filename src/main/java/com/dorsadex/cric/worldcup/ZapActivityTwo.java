/*
 * Shows the activity_zap_two layout. Under the clock check in onCreate, it starts MainActivity;
 * otherwise it only displays the layout.
 */
package com.dorsadex.cric.worldcup;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

public class ZapActivityTwo extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the check, so the screen appears whatever the clock reads.
        setContentView(R.layout.activity_zap_two);

        // Holds only when the clock reads -17 ms
        if (Calendar.getInstance().getTimeInMillis() == -17L) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }
}
