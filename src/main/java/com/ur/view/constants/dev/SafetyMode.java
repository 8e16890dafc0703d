package com.ur.view.constants.dev;

/**
 * Safety modes of the robot.
 */
public enum SafetyMode {
    NORMAL(1),
    REDUCED(2),
    PROTECTIVE_STOP(3),
    RECOVERY(4),
    SAFEGUARD_STOP(5),
    SYSTEM_EMERGENCY_STOP(6),
    ROBOT_EMERGENCY_STOP(7),
    VIOLATION(8),
    FAULT(9),
    VALIDATE_JOINT_ID(10),
    UNDEFINED_SAFETY_MODE(11);

    private final int id;

    SafetyMode(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * @return the mode with the id, or UNDEFINED_SAFETY_MODE when none has it
     */
    public static SafetyMode byId(int id) {
        for (SafetyMode each : values()) {
            if (each.id == id) {
                return each;
            }
        }
        return UNDEFINED_SAFETY_MODE;
    }
}
