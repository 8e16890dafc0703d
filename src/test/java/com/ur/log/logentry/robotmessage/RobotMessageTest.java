/*
 * Tests how a RobotMessage turns its fields into display text and source names, and how it
 * notifies subscribers. Three static helpers each build a fresh message, set only the fields a
 * case needs and return the rendered string, so every assertion starts from a message with no
 * cached text. The last two tests subscribe through EventNotificationService, which is shared
 * static state. They then wait on the Swing event thread before checking which subscribers ran, in
 * what order and on which thread.
 */
package com.ur.log.logentry.robotmessage;

import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.errorcodes.MessageSource;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;
import javax.swing.SwingUtilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RobotMessageTest {

    /**
     * The title "head" and id 7 are fixed so that the KEY and PROGRAM_LABEL cases, which render
     * those fields rather than the message, can be checked.
     */
    private static String text(RobotMessageType type, String message) {
        RobotMessage robotMessage = new RobotMessage();
        robotMessage.type = type;
        robotMessage.message = message;
        robotMessage.title = "head";
        robotMessage.id = 7;
        return robotMessage.toString();
    }

    /**
     * Leaves message and title unset, so the expected strings come only from the code, argument,
     * extra data and source in the "C<code>A<argument>" form.
     */
    private static String errorText(ErrorCode code, int argument, Object extraData, MessageSource source) {
        RobotMessage message = new RobotMessage();
        message.type = RobotMessageType.ERROR_CODE;
        message.errorCode = code;
        message.errorArgument = argument;
        message.extraData = extraData;
        message.source = source;
        return message.toString();
    }

    /**
     * The RTDE client name is set on every call, but the test expects only the RTDE source to
     * render it.
     */
    private static String sourceString(MessageSource source) {
        RobotMessage message = new RobotMessage();
        message.source = source;
        message.rtdeMessageSource = "client";
        return message.getSourceString();
    }

    @Test
    public void everyMessageTypeHasItsText() {
        assertEquals("said", text(RobotMessageType.TEXT, "said"));
        assertEquals("label 7", text(RobotMessageType.PROGRAM_LABEL, "label"));
        assertEquals("UNDEF", text(RobotMessageType.UNDEFINED, "said"));
        // KEY renders the title and a trailing space and drops the message text.
        assertEquals("head ", text(RobotMessageType.KEY, "said"));
        assertEquals("Value requested: speed", text(RobotMessageType.REQUEST_VALUE, "speed"));
        // An empty TEXT message is expected to give the same bare "C0A0" as a NO_ERROR code.
        assertEquals("C0A0", text(RobotMessageType.TEXT, ""));
        RobotMessage safety = new RobotMessage();
        safety.type = RobotMessageType.SAFETY_MODE;
        safety.safetyMode = SafetyMode.SYSTEM_EMERGENCY_STOP;
        assertEquals("Safety mode changed to Emergency stop", safety.toString());
    }

    @Test
    public void runtimeExceptionTextIsTranslatedWhenTheBundleHoldsIt() {
        // A message that is a bundle key is replaced by its translation, while text with no bundle
        // entry passes through unchanged.
        assertEquals("The program divided by zero", text(RobotMessageType.RUNTIME_EXCEPTION, "division_by_zero"));
        assertEquals("name x not found", text(RobotMessageType.RUNTIME_EXCEPTION, "name x not found"));
    }

    @Test
    public void errorCodesWithOwnRulesNameModesJointsAndTheSideOfAnOvercurrent() {
        // Argument 5 renders as "Idle", the same text RobotModes.getString(5) gives in
        // RobotModesTest.
        assertEquals("C3A5: Robot mode changed: Idle", errorText(ErrorCode.ROBOT_MODE_CHANGED, 5, null, MessageSource.GUI));
        assertEquals("C5A2: A joint is in fault: Elbow", errorText(ErrorCode.ONE_OF_JOINTS_IN_FAULT, 2, null, MessageSource.GUI));
        assertEquals("C6A9: A joint has not booted: 9", errorText(ErrorCode.ONE_OF_JOINTS_IS_NOT_BOOTED, 9, null, MessageSource.GUI));
        // The same code and argument name the tool or the control box according to the source
        // alone.
        assertEquals("C2A0: Overcurrent on an output of the tool", errorText(ErrorCode.IO_OVERCURRENT_DETECTED, 0, null, MessageSource.TOOL));
        assertEquals("C2A0: Overcurrent on an output of the control box", errorText(ErrorCode.IO_OVERCURRENT_DETECTED, 0, null, MessageSource.CONTROLLER));
        // NO_ERROR gets no colon or description at all.
        assertEquals("C0A0", errorText(ErrorCode.NO_ERROR, 0, null, MessageSource.GUI));
    }

    @Test
    public void otherErrorCodesAddTheTranslatedOrRawArgumentAndFillTheExtraData() {
        // Argument 2 has a translation with a slot, and the extra data "250" fills it.
        assertEquals("C9A2: Safety system: Tool speed 250 mm/s is above the limit", errorText(ErrorCode.SAFETY_SYSTEM, 2, "250", MessageSource.GUI));
        // An argument with no translation is appended raw, and argument 0 adds no suffix.
        assertEquals("C9A5: Safety system: 5", errorText(ErrorCode.SAFETY_SYSTEM, 5, null, MessageSource.GUI));
        assertEquals("C9A0: Safety system", errorText(ErrorCode.SAFETY_SYSTEM, 0, null, MessageSource.GUI));
        // Integer extra data names a part: 6 gives "Tool" here and 2 gives "Elbow" below, matching
        // the joint name in the fault case.
        assertEquals("C9A7: Safety system: Position deviation of Tool is too large", errorText(ErrorCode.SAFETY_SYSTEM, 7, 6, MessageSource.GUI));
        assertEquals("C8A3: Robot state machine: The motor of Elbow did not start", errorText(ErrorCode.ROBOT_STATE_MACHINE, 3, 2, MessageSource.GUI));
    }

    @Test
    public void theTextIsCachedUntilCleared() {
        RobotMessage message = new RobotMessage();
        message.type = RobotMessageType.TEXT;
        message.message = "before";
        assertEquals("before", message.toString());
        message.message = "after";
        // The message changed, but toString still returns the first result until the cache is
        // cleared.
        assertEquals("before", message.toString());
        message.clearToStringCache();
        assertEquals("after", message.toString());
    }

    @Test
    public void everySourceHasAName() {
        for (MessageSource source : MessageSource.values()) {
            // Loops over every MessageSource so that a newly added source without a name fails the
            // test.
            assertFalse(source.name(), sourceString(source).startsWith("U("));
        }
        assertEquals("BaseF", sourceString(MessageSource.JOINT_0_FPGA));
        assertEquals("EuromapA", sourceString(MessageSource.EUROMAP_A));
        assertEquals("ToolB", sourceString(MessageSource.TOOL_B));
        assertEquals("Teach pendant2", sourceString(MessageSource.TEACH_PENDANT_2));
        assertEquals("client", sourceString(MessageSource.RTDE));
        // The source column width must equal the longest name, "Simulated robot", which is 15
        // characters.
        assertEquals("Simulated robot".length(), RobotMessage.maxSourceColumnLength());
    }

    @Test
    public void preprocessorsThenListenersGetTheMessageOnTheEventThread() throws Exception {
        RobotMessage message = new RobotMessage();
        List<String> calls = new CopyOnWriteArrayList<>();
        EventNotificationService.subscribe(RobotMessageListener.class, received -> {
            // The identity check ignores messages from other tests, because subscriptions stay in
            // the shared service.
            if (received == message) {
                calls.add("listener " + SwingUtilities.isEventDispatchThread());
            }
        });
        EventNotificationService.subscribe(RobotMessagePreprocessor.class, received -> {
            if (received == message) {
                calls.add("preprocessor " + SwingUtilities.isEventDispatchThread());
            }
        });
        message.notifyAllSubscribers();
        // An empty task queued with invokeAndWait returns only after the event thread has run
        // everything queued before it, including the notifications.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(List.of("preprocessor true", "listener true"), calls);
    }

    @Test
    public void aFailingPreprocessorIsLoggedAndSkipsTheListeners() throws Exception {
        RobotMessage message = new RobotMessage();
        List<RobotMessage> seen = new CopyOnWriteArrayList<>();
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
        // The capture handler is attached to the logger named after Log, where the test expects
        // the failure report to appear.
        Logger.getLogger(Log.class.getName()).addHandler(handler);
        EventNotificationService.subscribe(RobotMessagePreprocessor.class, received -> {
            if (received == message) {
                throw new IllegalStateException("broken");
            }
        });
        EventNotificationService.subscribe(RobotMessageListener.class, seen::add);
        message.notifyAllSubscribers();
        SwingUtilities.invokeAndWait(() -> { });
        Logger.getLogger(Log.class.getName()).removeHandler(handler);
        // StreamHandler buffers its output, so it is flushed before the captured bytes are read.
        handler.flush();
        assertTrue(log.toString().contains("Failed to notify"));
        // The listener is subscribed without an identity filter, yet it must not receive this
        // message once its preprocessor has thrown.
        assertFalse(seen.contains(message));
    }
}
