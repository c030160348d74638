package uk.talravo.amplitudeandroid;

// A simple class for storing the ID of a program and its human-readable name
public class ProgramData {
    /**
     * programId is sent with each volume change; programName is only displayed.
     */
    public String programId;
    public String programName;
}
