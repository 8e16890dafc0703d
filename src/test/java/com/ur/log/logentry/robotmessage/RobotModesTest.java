/*
 * Tests the mode helpers used with robot messages. It checks the fixed texts for robot and safety
 * modes, and the precedence that getRobotStateString and InitializationMode apply when the safety
 * mode, joint modes and robot mode disagree. It also checks that RobotConsumerUtil reads typed
 * report values four bytes at a time from one shared stream. The two joint mode arrays are named
 * after the case each one is expected to trigger.
 */
package com.ur.log.logentry.robotmessage;

import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.errorcodes.ReportDataType;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.nio.ByteBuffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RobotModesTest {
    private static final int[] NO_JOINTS = {};
    private static final int[] BRAKE_RELEASE = {0, 246};
    private static final int[] BACKDRIVE = {238, 0};

    private static InitializationMode initialization(RobotMode robotMode, SafetyMode safetyMode, int[] jointModes) {
        // Delegates to InitializationMode so each priority assertion fits on one line.
        return InitializationMode.transformToInitializationMode(robotMode, safetyMode, jointModes);
    }

    @Test
    public void robotModesHaveTheirTexts() {
        assertEquals("Idle", RobotModes.getString(5));
        assertEquals("No controller", RobotModes.getString(RobotMode.NO_CONTROLLER));
        assertEquals("Updating firmware", RobotModes.getString(RobotMode.UPDATING));
        assertEquals("Reduced", SafetyModes.getSafetyModeName(SafetyMode.REDUCED.getId()));
        assertTrue(RobotModes.isInBreakRelease(BRAKE_RELEASE));
        // Only the BRAKE_RELEASE array counts as brake release, so the BACKDRIVE array is the
        // negative case.
        assertFalse(RobotModes.isInBreakRelease(BACKDRIVE));
    }

    @Test
    public void theRobotStateShowsTheSafetyStateThenBrakeReleaseThenTheMode() {
        assertEquals("Normal", RobotModes.getRobotStateString(RobotMode.RUNNING, SafetyMode.NORMAL, BRAKE_RELEASE));
        // A fault outranks brake-release joints.
        assertEquals("Fault", RobotModes.getRobotStateString(RobotMode.POWER_ON, SafetyMode.FAULT, BRAKE_RELEASE));
        assertEquals("Safeguard stop", RobotModes.getRobotStateString(RobotMode.IDLE, SafetyMode.SAFEGUARD_STOP, NO_JOINTS));
        // A protective stop gives way to brake-release joints, unlike a fault or a safeguard stop.
        assertEquals("Releasing brakes", RobotModes.getRobotStateString(RobotMode.IDLE, SafetyMode.PROTECTIVE_STOP, BRAKE_RELEASE));
        // With a normal safety mode and no joints, the robot mode text is shown.
        assertEquals("Power off", RobotModes.getRobotStateString(RobotMode.POWER_OFF, SafetyMode.NORMAL, NO_JOINTS));
    }

    @Test
    public void initializationModesFollowTheirPriority() {
        // Each case is built to hit one tier: safety violations first, then stops, then joint
        // verification, then the joint arrays ahead of the robot mode, and NONE when nothing
        // applies.
        assertEquals(InitializationMode.SAFETY_VIOLATION, initialization(RobotMode.IDLE, SafetyMode.ROBOT_EMERGENCY_STOP, BRAKE_RELEASE));
        assertEquals(InitializationMode.SAFE_GUARD_STOP, initialization(RobotMode.IDLE, SafetyMode.PROTECTIVE_STOP, BRAKE_RELEASE));
        assertEquals(InitializationMode.JOINT_VERIFICATION, initialization(RobotMode.RUNNING, SafetyMode.VALIDATE_JOINT_ID, BRAKE_RELEASE));
        // The brake-release joints win over a BACKDRIVE robot mode.
        assertEquals(InitializationMode.BRAKE_RELEASING, initialization(RobotMode.BACKDRIVE, SafetyMode.NORMAL, BRAKE_RELEASE));
        assertEquals(InitializationMode.BACKDRIVE, initialization(RobotMode.DISCONNECTED, SafetyMode.NORMAL, BACKDRIVE));
        assertEquals(InitializationMode.DISCONNECTED, initialization(RobotMode.DISCONNECTED, SafetyMode.NORMAL, NO_JOINTS));
        assertEquals(InitializationMode.NO_CONTROLLER, initialization(RobotMode.NO_CONTROLLER, SafetyMode.NORMAL, NO_JOINTS));
        assertEquals(InitializationMode.UPDATING, initialization(RobotMode.UPDATING, SafetyMode.NORMAL, NO_JOINTS));
        assertEquals(InitializationMode.NONE, initialization(RobotMode.IDLE, SafetyMode.NORMAL, NO_JOINTS));
    }

    @Test
    public void reportValuesTakeFourBytesEach() throws Exception {
        // Five 4-byte values fill the 20 bytes exactly. The three -1 ints are read as signed,
        // hexadecimal and unsigned, so the same bits give "-1", "FFFFFFFF" and 2^32 - 1 =
        // 4294967295.
        byte[] bytes = ByteBuffer.allocate(20).putInt(-1).putFloat(1.5f).putInt(-1).putInt(-1).putInt(255).array();
        DataInputStream stream = new DataInputStream(new ByteArrayInputStream(bytes));
        assertEquals("-1", RobotConsumerUtil.readValueFromStream(ReportDataType.SIGNED, stream));
        assertEquals("1.5", RobotConsumerUtil.readValueFromStream(ReportDataType.FLOAT, stream));
        assertEquals("FFFFFFFF", RobotConsumerUtil.readValueFromStream(ReportDataType.HEXADECIMAL, stream));
        assertEquals("4294967295", RobotConsumerUtil.readValueFromStream(ReportDataType.UNSIGNED, stream));
        // 255 is printed as "FF" with no zero padding, and reading it uses up the last four bytes.
        assertEquals("FF", RobotConsumerUtil.readValueFromStream(ReportDataType.HEXADECIMAL, stream));
    }
}
