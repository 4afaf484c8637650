/*
 * Declares one entry point that fills a ShareActionReceiver's injected fields.
 */
package com.app.features.receiver;

public interface ShareActionReceiver_GeneratedInjector {
    void injectShareActionReceiver(ShareActionReceiver shareActionReceiver);
}
