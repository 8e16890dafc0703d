package com.ur.view.constants.dev;

/**
 * Modes of the robot as reported by the controller.
 */
public enum RobotMode {
    NO_CONTROLLER(-1),
    DISCONNECTED(0),
    CONFIRM_SAFETY(1),
    BOOTING(2),
    POWER_OFF(3),
    POWER_ON(4),
    IDLE(5),
    BACKDRIVE(6),
    RUNNING(7),
    UPDATING(8),
    POWERING_OFF(9);

    private final int id;

    RobotMode(int id) {
        this.id = id;
    }

    /**
     * @return the mode with the id, or null when none has it
     */
    public static RobotMode byId(int id) {
        for (RobotMode each : values()) {
            if (each.id == id) {
                return each;
            }
        }
        return null;
    }
}
