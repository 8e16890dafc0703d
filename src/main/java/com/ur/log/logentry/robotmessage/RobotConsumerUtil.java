/*
 * Reads one four-byte report value from a binary stream and renders it as text in the format its
 * data type asks for.
 */
package com.ur.log.logentry.robotmessage;

import com.ur.view.constants.errorcodes.ReportDataType;

import java.io.DataInput;
import java.io.IOException;

public class RobotConsumerUtil {

    /**
     * readInt is signed, so masking into a long yields 0 to 4294967295. For example, -1 reads as
     * 4294967295.
     */
    private static long readUnsignedFromStream(DataInput dataInputStream) throws IOException {
        return dataInputStream.readInt() & 0xFFFFFFFFL;
    }

    public static String readValueFromStream(ReportDataType reportDataType,
                                             DataInput dataInputStream) throws IOException {
        String value;
        switch (reportDataType) {
            case SIGNED:
                value = Integer.toString(dataInputStream.readInt());
                break;
            case FLOAT:
                value = Float.toString(dataInputStream.readFloat());
                break;
            case HEXADECIMAL:
                // Hex of the unsigned value in upper case, so -1 gives "FFFFFFFF".
                value = Long.toHexString(readUnsignedFromStream(dataInputStream)).toUpperCase();
                if (value.length() > 8) {
                    value = value.substring(0, 8);
                }
                break;
            // Any other data type is printed as an unsigned decimal.
            default:
                value = Long.toString(readUnsignedFromStream(dataInputStream));
                break;
        }
        return value;
    }
}
