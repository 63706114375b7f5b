/*
 * Shows the onboarding layout and wires its start button to this activity's click handler.
 */
package tm.app.worldClock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import compat.CompatActivity;

/**
 * The first-run page: a short text and a button that opens the main screen.
 */
public class OnboardingActivity extends CompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        findViewById(R.id.onboarding_start).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, WorldClockActivity.class));
        // Finishing removes onboarding from the back stack, so Back on the main screen doesn't
        // return here.
        finish();
    }
}
