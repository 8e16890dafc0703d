package com.ur.polyscope.controllerinterface.errorcode;

/**
 * Error codes of robot messages; the texts are in the message codes bundle under CODE_&lt;id&gt;.
 */
public enum ErrorCode {
    NO_ERROR(0),
    UNKNOWN(1),
    IO_OVERCURRENT_DETECTED(2),
    ROBOT_MODE_CHANGED(3),
    SELFTEST_NOT_COMPLETED(4),
    ONE_OF_JOINTS_IN_FAULT(5),
    ONE_OF_JOINTS_IS_NOT_BOOTED(6),
    CRC_ERROR_ON_PRIMARY_BUS_POSSIBLY_FROM_JOINT(7),
    ROBOT_STATE_MACHINE(8),
    SAFETY_SYSTEM(9);

    private final int id;

    ErrorCode(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * @return the code with the id, or UNKNOWN when none has it
     */
    public static ErrorCode byId(int id) {
        for (ErrorCode each : values()) {
            if (each.id == id) {
                return each;
            }
        }
        return UNKNOWN;
    }
}
