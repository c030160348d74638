/*
 * Reads the server address saved in the "ServerData" preferences, builds the program list, and
 * opens a websocket to the "Amplitude" service. The first message is parsed into ProgramData
 * entries, passed to the adapter on the UI thread, and the socket is then closed.
 */
package uk.talravo.amplitudeandroid;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

// Main page: a volume slider for each of the server's programs
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        SharedPreferences settings = getSharedPreferences("ServerData", MODE_PRIVATE);
        // getString gives null if setup has not saved a value, and WebSocket.start would then
        // build the URL with the text "null".
        String serverIP = settings.getString("serverIP", null);
        String serverPort = settings.getString("serverPort", null);

        final VolumeAdapter adapter = new VolumeAdapter(serverIP, serverPort);
        RecyclerView programList = (RecyclerView) findViewById(R.id.rv_programs);
        programList.setLayoutManager(new LinearLayoutManager(this));
        programList.setAdapter(adapter);

        // The server sends its programs on connect, one "programId,programName" a line
        new WebSocket() {
            @Override
            public void onMessage(okhttp3.WebSocket webSocket, String text) {
                final List<ProgramData> programs = new ArrayList<>();
                for (String line : text.split("\n")) {
                    // A limit of 2 keeps later commas in the name, so "3,Foo, Bar" gives id "3"
                    // and name "Foo, Bar". Lines with no comma, including empty ones, are skipped.
                    String[] fields = line.split(",", 2);
                    if (fields.length < 2) continue;
                    ProgramData program = new ProgramData();
                    program.programId = fields[0];
                    program.programName = fields[1];
                    programs.add(program);
                }
                // onMessage runs off the main thread, so the adapter is changed only through the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.updateData(programs);
                    }
                });
                // The whole list comes in one message, so the connection is no longer needed once
                // it is parsed.
                close();
            }
        }.start(serverIP, serverPort, "Amplitude");
    }
}
