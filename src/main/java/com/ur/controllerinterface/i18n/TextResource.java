/*
 * Supplies the general interface texts through get, which answers with the bundle's text or with
 * the key prefixed by "!" when the bundle lacks it. Each default method passes a fixed key spelled
 * exactly like its own name, so renaming a method or changing its case changes the bundle entry it
 * reads. Only switchedSafetyMode does more than look a text up: it fills the mode name into the
 * text it finds.
 */
package com.ur.controllerinterface.i18n;

import java.text.MessageFormat;

/**
 * The general texts. Each named text is read from the bundle under the method's own name.
 */
public interface TextResource {

    /**
     * @return the text for the key, or the key marked with a leading "!" when the bundle lacks it
     */
    String get(String key);

    /**
     * @return the text telling that the safety mode changed to the named mode
     */
    default String switchedSafetyMode(String modeName) {
        // MessageFormat puts the mode name into the {0} placeholder of the bundle text, so a
        // pattern "Safety mode: {0}" with "Reduced" gives "Safety mode: Reduced". MessageFormat
        // also reads single quotes in the text as quoting. When the key is missing, the text
        // "!switchedSafetyMode" has no placeholder, so the name does not appear.
        return MessageFormat.format(get("switchedSafetyMode"), modeName);
    }

    /**
     * Key lookup is case-sensitive, so this capitalised key is a different entry from any
     * lower-case key with the same letters.
     */
    default String RuntimeException() {
        return get("RuntimeException");
    }

    default String details() {
        return get("details");
    }

    default String suggestion() {
        return get("suggestion");
    }

    default String safetyModeNormal() {
        return get("safetyModeNormal");
    }

    default String safetyModeReduced() {
        return get("safetyModeReduced");
    }

    default String safetyModeSafeguardStop() {
        return get("safetyModeSafeguardStop");
    }

    default String safetyModeProtectiveStop() {
        return get("safetyModeProtectiveStop");
    }

    default String safetyModeSystemEmergencyStop() {
        return get("safetyModeSystemEmergencyStop");
    }

    default String safetyModeRobotEmergencyStop() {
        return get("safetyModeRobotEmergencyStop");
    }

    default String safetyModeViolation() {
        return get("safetyModeViolation");
    }

    default String safetyModeFault() {
        return get("safetyModeFault");
    }

    default String safetyModeRecovery() {
        return get("safetyModeRecovery");
    }

    default String jointsVerification() {
        return get("jointsVerification");
    }

    /**
     * The six joint names use keys of the form joint<n>Name, with n from 0 to 5. No method takes
     * an index, so each joint has its own accessor.
     */
    default String joint0Name() {
        return get("joint0Name");
    }

    default String joint1Name() {
        return get("joint1Name");
    }

    default String joint2Name() {
        return get("joint2Name");
    }

    default String joint3Name() {
        return get("joint3Name");
    }

    default String joint4Name() {
        return get("joint4Name");
    }

    default String joint5Name() {
        return get("joint5Name");
    }

    default String Tool() {
        return get("Tool");
    }

    default String Euromap() {
        return get("Euromap");
    }

    default String TeachPendant() {
        return get("TeachPendant");
    }

    default String Undefined() {
        return get("Undefined");
    }

    default String Simulated() {
        return get("Simulated");
    }

    default String SafetySys() {
        return get("SafetySys");
    }

    default String requestValue() {
        return get("requestValue");
    }

    default String faultMode() {
        return get("faultMode");
    }

    default String violationMode() {
        return get("violationMode");
    }

    default String normalModeColumnHeader() {
        return get("normalModeColumnHeader");
    }

    default String protectiveStopped() {
        return get("protectiveStopped");
    }

    default String recoveryMode() {
        return get("recoveryMode");
    }

    default String reducedMode() {
        return get("reducedMode");
    }

    default String emergencyStop() {
        return get("emergencyStop");
    }

    default String safeguardStop() {
        return get("safeguardStop");
    }

    /**
     * The keys robotmodeNoController, robotmodeDisconnected and robotmodeUnknown use a lower-case
     * m, unlike the other robot mode keys. Each key must match its bundle entry letter for letter,
     * or get returns the key marked with "!".
     */
    default String robotmodeNoController() {
        return get("robotmodeNoController");
    }

    default String robotmodeDisconnected() {
        return get("robotmodeDisconnected");
    }

    default String robotModeConfirmSafety() {
        return get("robotModeConfirmSafety");
    }

    default String robotModeBooting() {
        return get("robotModeBooting");
    }

    default String robotModePowerOff() {
        return get("robotModePowerOff");
    }

    default String robotModePowerOn() {
        return get("robotModePowerOn");
    }

    default String robotModeIdle() {
        return get("robotModeIdle");
    }

    default String robotModeBackdrive() {
        return get("robotModeBackdrive");
    }

    default String robotModeRunning() {
        return get("robotModeRunning");
    }

    default String robotModeUpdatingFirmware() {
        return get("robotModeUpdatingFirmware");
    }

    default String robotModePoweringOff() {
        return get("robotModePoweringOff");
    }

    default String robotmodeUnknown() {
        return get("robotmodeUnknown");
    }

    default String robotModeBreakRelease() {
        return get("robotModeBreakRelease");
    }
}
