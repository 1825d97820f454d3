// Stand-in for XXPermissions 13 (com.hjq.permissions, not served): the result of a request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The permissions granted; all is true when every one asked for is. */
    void onGranted(List<String> permissions, boolean all);

    /** The permissions refused; never is true when Android will not ask for one of them again. */
    void onDenied(List<String> permissions, boolean never);
}
