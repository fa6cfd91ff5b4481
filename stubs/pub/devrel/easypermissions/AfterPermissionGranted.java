// Stand-in for the EasyPermissions library (not served for the support library): marks the method
// EasyPermissions.onRequestPermissionsResult runs once every permission of the request code is
// granted. Written from BasePermissionActivity/BasePermissionFragment.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {

    // the request code
    int value();
}
