// Stands for com.tbruyelle.rxpermissions3.Permission (RxPermissions, not served): one permission's
// answer.
package com.tbruyelle.rxpermissions3;

/**
 * Has only the three-argument constructor, unlike the library's class, which can also build one
 * combined Permission from a list.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Permission)) {
            return false;
        }
        Permission other = (Permission) o;
        return name.equals(other.name) && granted == other.granted
                && shouldShowRequestPermissionRationale == other.shouldShowRequestPermissionRationale;
    }

    @Override
    public int hashCode() {
        return (name.hashCode() * 31 + (granted ? 1 : 0)) * 31 + (shouldShowRequestPermissionRationale ? 1 : 0);
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + "}";
    }
}
