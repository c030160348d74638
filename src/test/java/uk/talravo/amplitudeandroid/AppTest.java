/*
 * Robolectric tests drive the setup, main and websocket test screens against a real
 * AmplitudeServer, started once with two programs. setup() saves the server address so later
 * activities can read it from shared preferences. Tests that use the network poll with waitUntil
 * and then check the volumes the server has recorded.
 */
package uk.talravo.amplitudeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AmplitudeServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Port 0 lets the OS choose a free port. getPort reports that port once the server has bound,
     * which is why setup waits for it to be positive.
     */
    static AmplitudeServer server = new AmplitudeServer(0, "1,Spotify", "2,Firefox");

    static {
        server.start();
    }

    // Runs the main looper until done, for five seconds at most
    static void waitUntil(Callable<Boolean> done) throws Exception {
        // 500 rounds of 10 ms give the five second limit. Idling after each sleep runs work posted
        // with runOnUiThread, such as the adapter update.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    static Setup setup() throws Exception {
        waitUntil(() -> server.getPort() > 0);
        Setup activity = setupActivity(Setup.class);
        ((EditText) activity.findViewById(R.id.et_ipAddress)).setText("127.0.0.1");
        ((EditText) activity.findViewById(R.id.et_port)).setText("" + server.getPort());
        activity.findViewById(R.id.btn_setupNext).performClick();
        return activity;
    }

    @Test
    public void welcomeNextOpensSetup() {
        PreSetup activity = setupActivity(PreSetup.class);
        activity.findViewById(R.id.btn_preSetupNext).performClick();
        assertEquals(Setup.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void setupSavesServerAndStartsMain() throws Exception {
        Setup activity = setup();
        assertEquals("127.0.0.1", activity.getSharedPreferences("ServerData", 0).getString("serverIP", null));
        assertEquals("" + server.getPort(), activity.getSharedPreferences("ServerData", 0).getString("serverPort", null));
        // The expected text also fixes the intent flags Setup uses when it starts MainActivity.
        assertEquals("Intent { flg=0x10008000 cmp=uk.talravo.amplitudeandroid/.MainActivity }",
                shadowOf(activity).getNextStartedActivity().toString());
        activity.findViewById(R.id.btn_setupBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainListsProgramsAndSliderSetsVolume() throws Exception {
        setup();
        RecyclerView programs = (RecyclerView) setupActivity(MainActivity.class).findViewById(R.id.rv_programs);
        waitUntil(() -> programs.getAdapter().getItemCount() > 0);
        // Until it is measured and laid out, the RecyclerView has no child views, so getChildAt
        // would return null.
        programs.measure(0, 0);
        programs.layout(0, 0, 100, 1000);
        // Child 1 is the server's second line, "2,Firefox".
        assertEquals("Firefox", ((TextView) programs.getChildAt(1).findViewById(R.id.tv_programName)).getText());

        SeekBar slider = (SeekBar) programs.getChildAt(0).findViewById(R.id.sb_volumeSlider);
        // Calling the listener's start and stop around setProgress imitates a drag. The wait then
        // expects program "1" in the first row to reach 40 on the server.
        shadowOf(slider).getOnSeekBarChangeListener().onStartTrackingTouch(slider);
        slider.setProgress(40);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        waitUntil(() -> server.volumes.get("1") == 40);
    }

    @Test
    public void webSocketTestSendsTypedText() throws Exception {
        setup();
        WebSocketTest activity = setupActivity(WebSocketTest.class);
        ((EditText) activity.findViewById(R.id.ed_webSocketMessage)).setText("2,30");
        activity.findViewById(R.id.start).performClick();
        // "2,30" is already in the server's "programId,volume" form, so the typed text sets
        // program 2 to 30.
        waitUntil(() -> server.volumes.get("2") == 30);
    }
}
