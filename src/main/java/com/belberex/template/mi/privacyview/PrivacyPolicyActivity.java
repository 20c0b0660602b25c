/*
 * Builds the policy screen in code with no layout file: the policy string goes into a TextView
 * padded by 40 pixels, wrapped in a ScrollView so long text scrolls, and that is the whole
 * content.
 */
package com.belberex.template.mi.privacyview;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belberex.template.mi.R;

/**
 * Shows the app's privacy policy in a scrolling text view; Back returns to the game.
 */
public class PrivacyPolicyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView policy = new TextView(this);
        policy.setText(R.string.privacy_policy);
        policy.setPadding(40, 40, 40, 40);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(policy);
        setContentView(scroll);
    }
}
