/*
 * Shows one text message, taken from the "MSG" argument, in a single TextView.
 */
package app.commentary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorsadex.cric.worldcup.R;

public class MessageFragment extends Fragment {

    public String message;

    // Required empty public constructor
    public MessageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, the message stays null and the TextView ends up empty.
            message = getArguments().getString("MSG");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_msg, container, false);
        TextView videoMessageTV = view.findViewById(R.id.fragment_msg);
        // This runs on every view creation, so a recreated view shows the same message again.
        videoMessageTV.setText(message);

        return view;
    }
}
