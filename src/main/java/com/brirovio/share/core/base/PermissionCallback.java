package com.brirovio.share.core.base;

/**
 * What a screen hands to BaseActivity.requestPermission, to hear about the answer to its request.
 */
public interface PermissionCallback {
}
