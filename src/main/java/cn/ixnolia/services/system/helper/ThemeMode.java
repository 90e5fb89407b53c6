/*
 * Three theme modes, AUTO, LIGHT and DARK, with no values.
 */
package cn.ixnolia.services.system.helper;

public enum ThemeMode {
  AUTO,
  LIGHT,
  DARK
}
