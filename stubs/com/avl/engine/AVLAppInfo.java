package com.avl.engine;

/**
 * Stand-in for the virus engine's verdict on one file or app (the engine is not served): its
 * danger level (0 clean, 2 infected) and the name of what it found.
 */
public class AVLAppInfo {
    private final int dangerLevel;
    private final String virusName;

    public AVLAppInfo(int dangerLevel, String virusName) {
        this.dangerLevel = dangerLevel;
        this.virusName = virusName;
    }

    public int getDangerLevel() {
        return dangerLevel;
    }

    public String getVirusName() {
        return virusName;
    }
}
