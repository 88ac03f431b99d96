package com.brirovio.share.tracking.event;

/**
 * Event posted when mock location is detected
 */
public class MockLocationDetected {
}
