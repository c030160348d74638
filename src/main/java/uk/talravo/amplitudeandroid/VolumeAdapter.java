/*
 * Binds a list of ProgramData to rows, each holding a name label and a SeekBar, and turns slider
 * drags into socket messages. One WebSocket is shared by every row. Touching a slider starts it
 * with the address given to the constructor, each progress change sends "id,volume", and releasing
 * the slider closes it. updateData swaps in a whole new list and redraws all rows.
 */
package uk.talravo.amplitudeandroid;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class VolumeAdapter extends RecyclerView.Adapter<VolumeAdapter.ProgramHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 and nothing is bound before updateData is
     * first called.
     */
    private List<ProgramData> data = Collections.emptyList();
    WebSocket socket = new WebSocket();

    String serverIP, serverPort;

    public VolumeAdapter(String ip, String port) {
        serverIP = ip;
        serverPort = port;
    }

    public class ProgramHolder extends RecyclerView.ViewHolder {
        public final TextView programLabel;
        public final SeekBar volumeSlider;

        public ProgramHolder(View itemView) {
            super(itemView);
            programLabel = (TextView) itemView.findViewById(R.id.tv_programName);
            volumeSlider = (SeekBar) itemView.findViewById(R.id.sb_volumeSlider);
        }
    }

    @Override
    public void onBindViewHolder(ProgramHolder holder, int position) {
        ProgramData individualProgram = data.get(position);
        holder.programLabel.setText(individualProgram.programName);

        // The program id rides on the slider's tag so that the listener reads it at event time,
        // which keeps it correct when holders are recycled for other positions.
        holder.volumeSlider.setTag(individualProgram.programId);

        // A new listener is set on every bind, so a recycled row never keeps the listener, and
        // therefore the id, of the program it showed before.
        holder.volumeSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                String programId = seekBar.getTag().toString();
                // For a program with id "7" dragged to 42, the message sent is "7,42". This also
                // fires for changes where fromUser is false.
                String volume = String.valueOf(seekBar.getProgress());
                socket.send(programId + "," + volume);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                socket.start(serverIP, serverPort, "Amplitude");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                socket.close();
            }
        });

    }

    @Override
    public ProgramHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View infateView = inflater.inflate(R.layout.controllers_volume, parent, false);

        return new ProgramHolder(infateView);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void updateData(List<ProgramData> newData) {
        // The adapter keeps the caller's list itself, not a copy.
        data = newData;
        notifyDataSetChanged();
    }
}
