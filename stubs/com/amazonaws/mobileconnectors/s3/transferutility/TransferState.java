// Stand-in for aws-android-sdk-s3 (no registry here serves it): the states of a transfer.
package com.amazonaws.mobileconnectors.s3.transferutility;

/**
 * Only four states here; the SDK's enum also has PAUSED, CANCELED and others.
 */
public enum TransferState {
    WAITING,
    IN_PROGRESS,
    COMPLETED,
    FAILED
}
