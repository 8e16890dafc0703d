package com.ur.view.constants.dev;

/**
 * Modes of a single joint as reported by the controller.
 */
public enum JointMode {
    BACKDRIVE(238),
    MOTOR_INITIALISATION(246);

    private final int id;

    JointMode(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
