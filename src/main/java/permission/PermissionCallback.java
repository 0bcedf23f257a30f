/*
 * Two-method result listener for permission checks: onGranted or onDenied.
 */
package permission;

public abstract class PermissionCallback {
  public abstract void onGranted();
  public abstract void onDenied();
}
