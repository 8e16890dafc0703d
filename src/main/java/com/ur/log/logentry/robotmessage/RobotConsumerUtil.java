package com.ur.log.logentry.robotmessage;

import com.ur.view.constants.errorcodes.ReportDataType;

import java.io.DataInput;
import java.io.IOException;

public class RobotConsumerUtil {

    /**
     * Widens the 32-bit int without sign extension, so -1 becomes 4294967295.
     */
    private static Long readUnsignedFromStream(DataInput dataInputStream) throws IOException {
        int integerValue = dataInputStream.readInt();
        return integerValue & 0xFFFFFFFFL;
    }

    /**
     * Every branch consumes exactly four bytes, keeping the stream aligned for the next value.
     * Types without their own case are read as unsigned.
     */
    public static String readValueFromStream(ReportDataType reportDataType,
                                             DataInput dataInputStream) throws IOException {
        String value;
        switch (reportDataType) {
            case SIGNED:
                Integer integerValue = dataInputStream.readInt();
                value = integerValue.toString();
                break;
            case FLOAT:
                Float floatValue = dataInputStream.readFloat();
                value = floatValue.toString();
                break;
            // Hex digits are upper case, e.g. -1 gives "FFFFFFFF".
            case HEXADECIMAL:
                Long longValue = readUnsignedFromStream(dataInputStream);
                value = Long.toHexString(longValue).toUpperCase();
                if (value.length() > 8) {
                    value = value.substring(0, 8);
                }
                break;
            default:
                longValue = readUnsignedFromStream(dataInputStream);
                value = longValue.toString();
                break;
        }
        return value;
    }
}
