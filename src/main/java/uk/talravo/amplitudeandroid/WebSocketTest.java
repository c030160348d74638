/*
 * Test screen that sends one typed message to the server saved by Setup. Each click reads the IP
 * and port from the "ServerData" preferences, creates a new WebSocket, starts it, sends the text
 * and closes it, all from the click listener. This exercises the same start, send and close order
 * that VolumeAdapter uses.
 */
package uk.talravo.amplitudeandroid;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/*
Class for testing websockets only.
 */

public class WebSocketTest extends AppCompatActivity {

    private TextView output;
    private Button start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_socket_test);

        start = (Button) findViewById(R.id.start);
        final EditText messageBox = (EditText) findViewById(R.id.ed_webSocketMessage);

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences settings = getSharedPreferences("ServerData", MODE_PRIVATE);

                // Both values are null until Setup has saved them, and they are passed to start
                // unchanged.
                String serverIP = settings.getString("serverIP", null);
                String serverPort = settings.getString("serverPort", null);

                WebSocket socket = new WebSocket();
                socket.start(serverIP, serverPort, "Amplitude");
                socket.send(messageBox.getText().toString());
                socket.close();
            }
        });
    }

    /**
     * Appends txt after a blank line to the existing text, posting the change to the UI thread so
     * it can be called from other threads.
     */
    private void output(final String txt) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                output.setText(output.getText().toString() + "\n\n" + txt);
            }
        });

    }
}
