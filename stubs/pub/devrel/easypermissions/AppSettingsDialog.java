// Stand-in for the EasyPermissions library (not served for the support library): the dialog that
// sends the user to this app's system settings screen to grant a permission refused for good.
// Written from BasePermissionActivity/BasePermissionFragment.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

/**
 * Shows an alert whose positive button opens this app's system settings screen. Unlike the
 * library, this stub starts that screen with startActivity rather than for a result, so the caller
 * gets no onActivityResult when the user returns.
 */
public class AppSettingsDialog {

    private final Builder mBuilder;

    private AppSettingsDialog(Builder builder) {
        mBuilder = builder;
    }

    public void show() {
        final Context context = mBuilder.mContext;
        new AlertDialog.Builder(context)
                .setTitle(mBuilder.mTitle)
                .setMessage(mBuilder.mRationale)
                .setPositiveButton(mBuilder.mPositive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // the system's "app info" screen, where the permissions can be switched on
                        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null)));
                    }
                })
                .setNegativeButton(mBuilder.mNegative, null)
                .show();
    }

    public static class Builder {

        private final Context mContext;
        private int mTitle;
        private String mRationale;
        private int mPositive;
        private int mNegative;

        public Builder(Activity activity) {
            mContext = activity;
        }

        public Builder(Fragment fragment) {
            mContext = fragment.getActivity();
        }

        public Builder setTitle(int title) {
            mTitle = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            mRationale = rationale;
            return this;
        }

        public Builder setPositiveButton(int text) {
            mPositive = text;
            return this;
        }

        public Builder setNegativeButton(int text) {
            mNegative = text;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
