/*
 * Enumerates the states shown while a robot initializes and derives one of them from the robot
 * mode, the master safety state and the per-joint mode ids. The checks run in a fixed priority
 * order, and the first match wins.
 */
package com.ur.log.logentry.robotmessage;

import com.ur.lang.EqualsUtil;
import com.ur.view.constants.dev.JointMode;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;

public enum InitializationMode {
    NONE,
    NO_CONTROLLER,
    DISCONNECTED,
    RECOVERY,
    JOINT_VERIFICATION,
    CONFIRM_SAFETY,
    SAFETY_VIOLATION,
    SAFE_GUARD_STOP,
    BRAKE_RELEASING,
    BACKDRIVE,
    UPDATING;


    /**
     * Priority order is: emergency stops, faults and violations; then IDLE with a safeguard or
     * protective stop; joint id validation; brake release; backdrive; and finally the plain robot
     * modes. For example, BACKDRIVE mode with one joint in motor initialisation yields
     * BRAKE_RELEASING. This method never returns RECOVERY or CONFIRM_SAFETY.
     */
    public static InitializationMode transformToInitializationMode(RobotMode robotMode, SafetyMode masterSafetyState, int[] jointModes) {

        if (EqualsUtil.equalsOneOf(masterSafetyState,
                SafetyMode.SYSTEM_EMERGENCY_STOP, SafetyMode.ROBOT_EMERGENCY_STOP,
                SafetyMode.FAULT, SafetyMode.VIOLATION)) {
            return SAFETY_VIOLATION;
        }
        if (robotMode == RobotMode.IDLE &&
                EqualsUtil.equalsOneOf(masterSafetyState, SafetyMode.SAFEGUARD_STOP, SafetyMode.PROTECTIVE_STOP)) {
            return SAFE_GUARD_STOP;
        }
        if (masterSafetyState == SafetyMode.VALIDATE_JOINT_ID) {
            return JOINT_VERIFICATION;
        }
        if (RobotModes.isInBreakRelease(jointModes)) {
            return BRAKE_RELEASING;
        }
        if (robotMode == RobotMode.BACKDRIVE ||
                jointsInBackDrive(jointModes)) {
            return BACKDRIVE;
        }
        if (robotMode == RobotMode.DISCONNECTED) {
            return DISCONNECTED;
        }
        if (robotMode == RobotMode.NO_CONTROLLER) {
            return NO_CONTROLLER;
        }
        if (robotMode == RobotMode.UPDATING) {
            return UPDATING;
        }
        //TODO: RECOVERY ??
        return NONE;
    }

    /**
     * Returns true if any joint's mode id equals the backdrive id, and false for an empty array.
     * The loop scans every element without stopping early.
     */
    private static boolean jointsInBackDrive(int[] jointModes) {
        boolean result = false;
        for (int element : jointModes) {
            result |= element == JointMode.BACKDRIVE.getId();
        }
        return result;
    }
}
