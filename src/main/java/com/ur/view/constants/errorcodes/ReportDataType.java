package com.ur.view.constants.errorcodes;

/**
 * How a reported value is read from a stream.
 */
public enum ReportDataType {
    SIGNED,
    FLOAT,
    HEXADECIMAL,
    UNSIGNED
}
