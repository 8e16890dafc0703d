package com.ur.view.constants.errorcodes;

/**
 * How serious a reported message is.
 */
public enum ReportLevel {
    DEBUG(0),
    INFO(1),
    WARNING(2),
    VIOLATION(3),
    FAULT(4);

    private final int id;

    ReportLevel(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * @return the level with the id, or null when none has it
     */
    public static ReportLevel byId(int id) {
        for (ReportLevel each : values()) {
            if (each.id == id) {
                return each;
            }
        }
        return null;
    }
}
