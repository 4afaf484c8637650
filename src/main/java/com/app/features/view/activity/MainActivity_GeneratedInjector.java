/*
 * Declares the method a component uses to inject fields into an existing MainActivity.
 */
package com.app.features.view.activity;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
