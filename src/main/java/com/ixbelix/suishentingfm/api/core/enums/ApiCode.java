/*
 * Enumerates four stages: START, SUCCESS, ERROR and COMPLETE.
 */
package com.ixbelix.suishentingfm.api.core.enums;

public enum ApiCode {
    START,
    SUCCESS,
    ERROR,
    COMPLETE
}
