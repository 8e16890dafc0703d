/*
 * Static helpers that produce localized text for robot modes and for the overall robot state. The
 * state text is drawn from the safety state, brake release or the robot mode, in that order of
 * precedence.
 */
package com.ur.log.logentry.robotmessage;

import com.ur.lang.EqualsUtil;
import com.ur.log.logentry.LanguagePack;
import com.ur.view.constants.dev.JointMode;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;

public class RobotModes {
    private RobotModes() {
    }

    /**
     * Converts the numeric id with RobotMode.byId and then delegates to the enum overload.
     */
    public static String getString(int robotMode) {
        RobotMode robotModeEnum = RobotMode.byId(robotMode);
        return RobotModes.getString(robotModeEnum);
    }

    /**
     * Modes that are not listed get the unknown-mode text followed by the mode name and " (??)". A
     * null mode throws from the switch.
     */
    public static String getString(RobotMode robotMode) {
        switch (robotMode) {
            case NO_CONTROLLER:
                return LanguagePack.getTextResource().robotmodeNoController();
            case DISCONNECTED:
                return LanguagePack.getTextResource().robotmodeDisconnected();
            case CONFIRM_SAFETY:
                return LanguagePack.getTextResource().robotModeConfirmSafety();
            case BOOTING:
                return LanguagePack.getTextResource().robotModeBooting();
            case POWER_OFF:
                return LanguagePack.getTextResource().robotModePowerOff();
            case POWER_ON:
                return LanguagePack.getTextResource().robotModePowerOn();
            case IDLE:
                return LanguagePack.getTextResource().robotModeIdle();
            case BACKDRIVE:
                return LanguagePack.getTextResource().robotModeBackdrive();
            case RUNNING:
                return LanguagePack.getTextResource().robotModeRunning();
            case UPDATING:
                return LanguagePack.getTextResource().robotModeUpdatingFirmware();
            case POWERING_OFF:
                return LanguagePack.getTextResource().robotModePoweringOff();
            default:
                return LanguagePack.getTextResource().robotmodeUnknown() + robotMode + " (??)";
        }
    }

    /**
     * A running robot or a critical safety state shows the safety state text. IDLE with a
     * safeguard stop also shows it, though a protective stop while IDLE does not. Otherwise brake
     * release is shown if it applies, and the mode name is the fallback.
     */
    public static String getRobotStateString(RobotMode robotMode, SafetyMode masterSafetyState, int[] jointModes) {
        if (robotMode == RobotMode.RUNNING || EqualsUtil.equalsOneOf(masterSafetyState,
                SafetyMode.SYSTEM_EMERGENCY_STOP, SafetyMode.ROBOT_EMERGENCY_STOP,
                SafetyMode.FAULT, SafetyMode.VIOLATION)) {
            return LanguagePack.getMasterboardSafetyStateText(masterSafetyState);
        }
        if (robotMode == RobotMode.IDLE &&
                EqualsUtil.equalsOneOf(masterSafetyState, SafetyMode.SAFEGUARD_STOP)) {
            return LanguagePack.getMasterboardSafetyStateText(masterSafetyState);
        }
        if (isInBreakRelease(jointModes)) {
            return LanguagePack.getTextResource().robotModeBreakRelease();
        }

        return RobotModes.getString(robotMode);
    }

    /**
     * Returns true if any joint reports motor initialisation, and false for an empty array. The
     * loop checks every element.
     */
    public static boolean isInBreakRelease(int[] jointModes) {
        boolean result = false;
        for (int element : jointModes) {
            result |= element == JointMode.MOTOR_INITIALISATION.getId();
        }
        return result;
    }
}
