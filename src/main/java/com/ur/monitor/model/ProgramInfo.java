package com.ur.monitor.model;

/**
 * Information about the robot program.
 */
public class ProgramInfo {

    /**
     * States of the robot program.
     */
    public enum ProgramState {
        PROHIBITED
    }
}
