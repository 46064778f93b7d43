/*
 * Checked exception that takes no arguments and always carries one fixed message.
 */
package com.cyrivik.procamrealib.permission;

public class NoPermissionException extends Exception {
    public NoPermissionException() {
        super("弹出权限提示");
    }
}
