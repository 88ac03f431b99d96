package com.brirovio.share.tracking.event;

/**
 * Event posted to update UI in case mock location is detected
 */
public class UpdateUiOnMockLocation {
}
