/*
 * Holds one robot message in public mutable fields and turns it into display text. toString
 * chooses the text by message type, and for error codes it builds the text from language-pack
 * lookups, the error argument and extraData placeholder substitution. The result is cached until
 * clearToStringCache is called. getSourceString gives a short label for the source, and
 * maxSourceColumnLength measures those labels across every source. notifyAllSubscribers hands the
 * message to preprocessors and then to listeners on the Swing event thread.
 */
package com.ur.log.logentry.robotmessage;

import com.ur.controllerinterface.i18n.TextResource;
import com.ur.lang.EqualsUtil;
import com.ur.lang.StringUtils;
import com.ur.log.logentry.LanguagePack;
import com.ur.monitor.model.ProgramInfo;
import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.util.logging.Log;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.errorcodes.MessageSource;
import com.ur.view.constants.errorcodes.ReportLevel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

public class RobotMessage {

    public long timestamp;
    public String title = "";
    public String message = "";
    public MessageSource source = MessageSource.UNDEFINED;
    public RobotMessageType type = RobotMessageType.UNDEFINED;
    public SafetyMode safetyMode = null;
    public ErrorCode errorCode = ErrorCode.NO_ERROR;
    public int errorArgument = 0;
    public ReportLevel warningLevel = ReportLevel.INFO;
    /**
     * Holds an Integer or a String, and its text replaces the first {...} placeholder in
     * translated messages.
     */
    public Object extraData = null;
    public int id = -1;
    public String rtdeMessageSource = ""; // Shown as the source of RTDE messages
    public int valueRequestId;
    public ProgramInfo.ProgramState programState = ProgramInfo.ProgramState.PROHIBITED;

    static final String ILLEGAL_ROBOT_MESSAGE_TYPE = "ILLEGAL ROBOT MESSAGE TYPE: ";
    /**
     * Non-greedy, so in "{a} and {b}" only "{a}" matches.
     */
    private final static Pattern valuePattern = Pattern.compile("\\{(.*?)\\}");
    /**
     * Because the fields are public, changing them after the first toString call has no visible
     * effect until clearToStringCache is called.
     */
    private String toString; // Cache for the string value.

    private Attachment attachment;

    /**
     * Starts from the language-pack text for the code and argument. NO_ERROR yields "".
     * IO_OVERCURRENT appends TOOL or MASTER argument text depending on whether the source id is
     * positive. ROBOT_MODE_CHANGED appends the robot mode name, and the joint codes append a joint
     * name. Every other code substitutes extraData, then appends the translated argument or a
     * nonzero raw argument, so argument 5 with no translation gives "text: 5".
     */
    public String getStringForMessageCode() {

        String s = LanguagePack.getMessageCode(errorCode, errorArgument);
        switch (errorCode) {
            case UNKNOWN:
                s = LanguagePack.getMessageCode(errorCode, errorArgument);
                break;
            case NO_ERROR:
                s = "";
                break;
            case IO_OVERCURRENT_DETECTED:
                s += LanguagePack.getMessageCodeArgument(errorCode, source.getId() > 0 ? "TOOL" : "MASTER");
                break;
            case ROBOT_MODE_CHANGED:
                s += ": " + RobotModes.getString(errorArgument);
                break;
            case SELFTEST_NOT_COMPLETED:
            case ONE_OF_JOINTS_IN_FAULT:
            case ONE_OF_JOINTS_IS_NOT_BOOTED:
            case CRC_ERROR_ON_PRIMARY_BUS_POSSIBLY_FROM_JOINT:
                s += (": " + getJointOrTool(errorArgument));
                break;
            default:
                s = insertErrorMessageDataToMessage(s);
                if (LanguagePack.hasArgumentWithTranslation(errorCode, errorArgument)) {
                    s += ": " + getArgumentTranslation();
                } else if (errorArgument != 0) {
                    s += ": " + errorArgument;
                }
                break;
        }

        /*
        Some ROBOT_STATE_MACHINE and SAFETY_SYSTEM messages carry a joint number in extraData
        without a {x} placeholder in the text. The joint number in the text is replaced with
        the joint name, such as "Joint 0" or "Tool".
         */
        if ((errorCode == ErrorCode.ROBOT_STATE_MACHINE && EqualsUtil.equalsOneOf(errorArgument, 3, 4, 9)) ||
                (errorCode == ErrorCode.SAFETY_SYSTEM && EqualsUtil.equalsOneOf(errorArgument, 7, 43, 47))) {
            // These codes require extraData to hold integer text. A null value or non-numeric text
            // throws here.
            String jointName = getJointOrTool(Integer.parseInt(extraData.toString()));
            // Only a number with a space on both sides is replaced. For extraData 2, the text "on
            // 2 now" becomes "on <joint 2 name> now", but a trailing "2." is left alone.
            s = s.replace(" " + extraData + " ", " " + jointName + " ");
        }
        return s;
    }

    private String getArgumentTranslation() {
        String result = LanguagePack.getMessageCodeArgument(errorCode, errorArgument);
        return insertErrorMessageDataToMessage(result);
    }

    /**
     * Ids 0 to 5 map to the joint names and 6 maps to the tool; any other id is returned as its
     * number in text.
     */
    private String getJointOrTool(int id) {
        switch (id) {
            case 0:
                return LanguagePack.getTextResource().joint0Name();
            case 1:
                return LanguagePack.getTextResource().joint1Name();
            case 2:
                return LanguagePack.getTextResource().joint2Name();
            case 3:
                return LanguagePack.getTextResource().joint3Name();
            case 4:
                return LanguagePack.getTextResource().joint4Name();
            case 5:
                return LanguagePack.getTextResource().joint5Name();
            case 6:
                return LanguagePack.getTextResource().Tool();
            default:
                return "" + id;
        }
    }

    /**
     * Labels are truncated to 20 characters, and those that gain a one-character suffix are
     * truncated to 19 before the suffix is added.
     */
    public String getSourceString() {
        String result;
        TextResource textResource = LanguagePack.getTextResource();
        switch (source) {
            case EUROMAP_2:
                result = StringUtils.truncate(textResource.Euromap(), 19) + "2";
                break;
            case EUROMAP_1:
                result = StringUtils.truncate(textResource.Euromap(), 19) + "1";
                break;
            case TEACH_PENDANT_2:
                result = StringUtils.truncate(textResource.TeachPendant(), 19) + "2";
                break;
            case TEACH_PENDANT_1:
                result = StringUtils.truncate(textResource.TeachPendant(), 19) + "1";
                break;
            case TOOL:
            case JOINT_5:
            case JOINT_4:
            case JOINT_3:
            case JOINT_2:
            case JOINT_1:
            case JOINT_0:
                result = StringUtils.truncate(getJointOrTool(source.getId()), 20);
                break;
            case UNDEFINED:
                result = StringUtils.truncate(textResource.Undefined(), 20);
                break;
            case ROBOTINTERFACE:
                result = "RobotInterface";
                break;
            case RTMACHINE:
                result = "RTMachine";
                break;
            case SIMULATED_ROBOT:
                result = StringUtils.truncate(textResource.Simulated(), 20);
                break;
            case GUI:
                result = "PolyScope";
                break;
            case UA:
                result = StringUtils.truncate(textResource.SafetySys(), 19) + "A";
                break;
            case UB:
                result = StringUtils.truncate(textResource.SafetySys(), 19) + "B";
                break;
            case SCB_FPGA:
                result = StringUtils.truncate(textResource.SafetySys(), 19) + "F";
                break;
            case RTDE:
                // The RTDE label comes straight from rtdeMessageSource without truncation.
                result = rtdeMessageSource;
                break;
            case JOINT_0_FPGA:
            case JOINT_0_A:
            case JOINT_0_B:
            case JOINT_1_FPGA:
            case JOINT_1_A:
            case JOINT_1_B:
            case JOINT_2_FPGA:
            case JOINT_2_A:
            case JOINT_2_B:
            case JOINT_3_FPGA:
            case JOINT_3_A:
            case JOINT_3_B:
            case JOINT_4_FPGA:
            case JOINT_4_A:
            case JOINT_4_B:
            case JOINT_5_FPGA:
            case JOINT_5_A:
            case JOINT_5_B:
            case TOOL_FPGA:
            case TOOL_A:
            case TOOL_B:
            case EUROMAP_FPGA:
            case EUROMAP_A:
            case EUROMAP_B:
                // Ids are 100 + 10 * device + unit; units 0-6 are joints and tool, 7 is Euromap
                int device = (source.getId() - 100) / 10;
                int unit = source.getId() - 100 - 10 * device;
                if (unit < 7) {
                    result = StringUtils.truncate(getJointOrTool(unit), 19);
                } else if (unit == 7) {
                    result = StringUtils.truncate(textResource.Euromap(), 19);
                } else {
                    // Units 8 and 9 fall back to the raw id.
                    result = "U(" + source.getId() + ")";
                }
                // Device 0 is F, device 1 is A, and any other device is B.
                if (device == 0) {
                    result += "F";
                } else if (device == 1) {
                    result += "A";
                } else {
                    result += "B";
                }
                break;
            case TEACH_PENDANT_A:
                result = StringUtils.truncate(textResource.TeachPendant(), 19) + "A";
                break;
            case TEACH_PENDANT_B:
                result = StringUtils.truncate(textResource.TeachPendant(), 19) + "B";
                break;
            case CONTROLLER:
                result = "Controller";
                break;
            default:
                result = "U(" + source.getId() + ")";
                break;
        }
        return result;
    }

    public void clearToStringCache() {
        toString = null;
    }

    @Override
    public String toString() {
        if (toString != null) {
            return toString;
        }
        String s = "";

        switch (type) {
            case TEXT:
            case VERSION:
            case RTDE:
            case SAFETY_VERSION:
                s = message;
                break;
            case PROGRAM_LABEL:
                // Program labels append the numeric id after a space.
                s = message + " " + id;
                break;
            case UNDEFINED:
                s = "UNDEF";
                break;
            case SAFETY_MODE:
                String safetyModeName = SafetyModes.getSafetyModeName(safetyMode);
                s = LanguagePack.getTextResource().switchedSafetyMode(safetyModeName);
                break;
            case ERROR_CODE:
                s = getStringForMessageCode();
                break;
            case KEY:
                // The trailing space keeps KEY text non-empty, so it never gets the code fallback.
                s = title + " ";
                break;
            case REQUEST_VALUE:
                s = LanguagePack.getTextResource().requestValue() + ": " + message;
                break;
            case RUNTIME_EXCEPTION:
                s = LanguagePack.getProgramRuntimeMessageProvider().getMessage(message);
                break;
            default:
                s = ILLEGAL_ROBOT_MESSAGE_TYPE + type;
                break;
        }
        // The fallback applies only to an empty string, as when an ERROR_CODE message has
        // NO_ERROR. The cached value is the text after the fallback.
        return toString = provideErrorMessageIfEmpty(s);
    }

    private String provideErrorMessageIfEmpty(String message) {
        if (message.isEmpty()) {
            // For example, code id 12 with argument 3 gives "C12A3".
            return "C" + errorCode.getId() + "A" + errorArgument;
        }
        return message;
    }

    /**
     * Runs later on the Swing event thread, so the caller returns before any handler runs. Every
     * preprocessor runs before any listener, and an exception in either pass is logged and ends
     * that run, skipping the listeners if a preprocessor threw.
     */
    public void notifyAllSubscribers() {
        Runnable doWorkRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    EventNotificationService.notify(RobotMessagePreprocessor.class,
                            new NotificationStrategy<RobotMessagePreprocessor>() {
                                @Override
                                public void notify(RobotMessagePreprocessor listener) {
                                    listener.handleRobotMessage(RobotMessage.this);
                                }
                            });

                    EventNotificationService.notify(RobotMessageListener.class,
                            new NotificationStrategy<RobotMessageListener>() {
                                @Override
                                public void notify(RobotMessageListener listener) {
                                    listener.handleRobotMessage(RobotMessage.this);
                                }
                            });
                } catch (Exception e) {
                    Log.error("Failed to notify", e);
                }
            }
        };
        SwingUtilities.invokeLater(doWorkRunnable);
    }

    /**
     * Fills a scratch message with each source in turn and returns the longest label, capped at
     * 20. The RTDE label uses the empty default, and lengths depend on the current language.
     */
    public static int maxSourceColumnLength() {
        RobotMessage message = new RobotMessage();
        int result = 0;
        for (MessageSource each : MessageSource.values()) {
            message.source = each;
            int sourceStringLength = message.getSourceString().length();
            if (result < sourceStringLength) {
                result = sourceStringLength;
            }
        }
        return result > 20 ? 20 : result; // Same cap as the longest source string
    }

    /**
     * A null extraData returns the text unchanged.
     */
    public String insertErrorMessageDataToMessage(String message) {
        if (extraData != null) {
            message = replaceArgumentInMessage(message, extraData.toString());
        }
        return message;
    }

    private String replaceArgumentInMessage(String message, String argument) {
        String newMessage = message;
        Matcher matcher = valuePattern.matcher(message);
        if (matcher.find()) {
            String valueStringToReplace = message.substring(matcher.start(), matcher.end());
            // String.replace swaps every copy of the matched text, so "{x} of {x}" replaces both,
            // while "{a} {b}" replaces only "{a}".
            newMessage = message.replace(valueStringToReplace, argument);
        }
        return newMessage;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public Attachment getAttachment() {
        return attachment;
    }
}
