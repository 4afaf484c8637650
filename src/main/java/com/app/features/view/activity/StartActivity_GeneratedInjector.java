/*
 * Declares the method a component uses to inject fields into an existing StartActivity.
 */
package com.app.features.view.activity;

public interface StartActivity_GeneratedInjector {
  void injectStartActivity(StartActivity startActivity);
}
