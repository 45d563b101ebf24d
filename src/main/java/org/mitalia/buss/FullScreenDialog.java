/*
 * Shows the privacy text as a scrolling page in a full-screen dialog. The view is built in code, a
 * TextView inside a ScrollView, rather than inflated from a layout.
 */
package org.mitalia.buss;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * Full-screen page with the user agreement and the privacy policy. The back key closes it.
 */
public class FullScreenDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is created, for the full-screen
        // theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 16 dp is converted for the screen density, for example to 32 px at xhdpi, where the
        // density is 2.
        int padding = JsBridgeUtils.dpToPx(getContext(), 16);
        TextView text = new TextView(getContext());
        text.setPadding(padding, padding, padding, padding);
        text.setText(R.string.privacy_content);
        // The ScrollView lets text longer than the screen be read. It takes a single child, here
        // the TextView.
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(text);
        return scroll;
    }
}
