package uk.talravo.amplitudeandroid;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

// Activity for welcome page, to explain what's next
public class PreSetup extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the lookup returns null and setting the
        // listener throws.
        setContentView(R.layout.activity_pre_setup);

        // Setup the button. This just takes the user to the setup page.
        Button nextButton = (Button) findViewById(R.id.btn_preSetupNext);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNextButtonClicked();
            }
        });
    }

    // At the press of the 'Next' button,
    void onNextButtonClicked(){
        // start the setup activity
        Intent intent = new Intent(this, Setup.class);
        // This activity is not finished, so Back on the setup screen returns here.
        startActivity(intent);
    }
}
