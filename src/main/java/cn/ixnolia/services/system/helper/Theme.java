/*
 * Eight color theme choices with no attached values.
 */
package cn.ixnolia.services.system.helper;

public enum Theme {
  Yellow,
  Green,
  Orange,
  StarbucksGreen,
  LightBlue,
  LakeBlue,
  Default,
  Black
}
