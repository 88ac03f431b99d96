// Stand-in for the Freshchat SDK (no registry here serves it): the callback of FreshchatImageLoader.loadInto.
package com.freshchat.consumer.sdk;

public interface FreshchatCallback {
}
