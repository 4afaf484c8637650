/*
 * Declares one method that takes the HarmonyApplication instance for injection.
 */
package com.app;

public interface HarmonyApplication_GeneratedInjector {
  void injectHarmonyApplication(HarmonyApplication harmonyApplication);
}
