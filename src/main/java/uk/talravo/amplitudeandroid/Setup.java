/*
 * Collects a server IP and port from two text fields, saves them to the private "ServerData"
 * shared preferences, and then opens MainActivity. The Next button does the save and navigation,
 * and the Back button only finishes this screen. The same preference file and keys are read back
 * by WebSocketTest, so renaming either key must be done in both places.
 */
package uk.talravo.amplitudeandroid;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class Setup extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);

        Button nextButton = (Button) findViewById(R.id.btn_setupNext);
        Button backButton = (Button) findViewById(R.id.btn_setupBack);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNextButtonPressed();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackButtonPressed();
            }
        });

    }

    // At the press of the 'Next' button,
    void onNextButtonPressed(){
        // save the server details, then start the main activity
        EditText mIpEntry;
        EditText mPortEntry;

        mIpEntry = (EditText) findViewById(R.id.et_ipAddress);
        mPortEntry = (EditText) findViewById(R.id.et_port);

        // Both values are stored exactly as typed, even when empty, and the port stays a String
        // rather than being parsed to a number.
        String ip = mIpEntry.getText().toString();
        String port = mPortEntry.getText().toString();

        SharedPreferences settings = getSharedPreferences("ServerData", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putString("serverIP", ip);
        editor.putString("serverPort", port);
        // commit() writes synchronously, so the values are on disk before the next activity starts
        // and reads them.
        editor.commit();

        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK makes MainActivity the root of a fresh task, so
        // pressing Back from it does not return to Setup or PreSetup.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    void onBackButtonPressed(){
        // Simply destroy the current activity, retrieving the previous layout
        finish();
    }
}
