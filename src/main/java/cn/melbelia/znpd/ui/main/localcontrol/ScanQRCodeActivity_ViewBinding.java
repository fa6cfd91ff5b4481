// Generated code from Butter Knife. Do not modify!
package cn.melbelia.znpd.ui.main.localcontrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.melbelia.znpd.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Sets the activity's mBarcodeView to the DecoratedBarcodeView with id barcode_view and clears it
 * on unbind.
 */
public class ScanQRCodeActivity_ViewBinding implements Unbinder {
  private ScanQRCodeActivity target;

  @UiThread
  public ScanQRCodeActivity_ViewBinding(ScanQRCodeActivity target) {
    // Uses the window's decor view as root; binding before the layout is set makes the lookup
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanQRCodeActivity_ViewBinding(ScanQRCodeActivity target, View source) {
    this.target = target;

    // Throws if barcode_view is absent or of another type, naming 'mBarcodeView' in the message.
    target.mBarcodeView = Utils.findRequiredViewAsType(source, R.id.barcode_view, "field 'mBarcodeView'", DecoratedBarcodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanQRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so calling unbind again throws.
    this.target = null;

    target.mBarcodeView = null;
  }
}
