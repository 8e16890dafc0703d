package com.ur.view.constants.comm;

/**
 * Kinds of messages the robot sends.
 */
public enum RobotMessageType {
    UNDEFINED(0),
    TEXT(1),
    VERSION(2),
    RTDE(3),
    SAFETY_VERSION(4),
    PROGRAM_LABEL(5),
    SAFETY_MODE(6),
    ERROR_CODE(7),
    KEY(8),
    REQUEST_VALUE(9),
    RUNTIME_EXCEPTION(10);

    private final int id;

    RobotMessageType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * @return the type with the id, or UNDEFINED when none has it
     */
    public static RobotMessageType byId(int id) {
        for (RobotMessageType each : values()) {
            if (each.id == id) {
                return each;
            }
        }
        return UNDEFINED;
    }
}
