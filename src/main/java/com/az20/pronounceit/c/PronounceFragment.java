/*
 * Builds the pronounce screen and passes the typed text to the host activity's speech call when
 * the button is pressed.
 */
package com.az20.pronounceit.c;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.az20.pronounceit.MainActivity;
import com.az20.pronounceit.R;

public class PronounceFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves the view unattached, because the fragment manager adds the returned
        // view to the container itself.
        View view = inflater.inflate(R.layout.fragment_pronounce, container, false);
        final EditText textToSpeak = view.findViewById(R.id.text_to_speak);
        // The button hands the typed text to the activity, which speaks it.
        view.findViewById(R.id.pronounce_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).speakText(textToSpeak.getText().toString());
            }
        });
        return view;
    }
}
