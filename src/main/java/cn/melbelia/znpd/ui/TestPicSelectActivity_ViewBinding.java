/*
 * Binds the activity's image grid field to R.id.gv_pic in the source view and clears it on unbind.
 * The one-argument constructor uses the window's decor view as the source. unbind throws if called
 * twice, because it clears the target reference before nulling the field.
 */
package cn.melbelia.znpd.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;

import com.library.widget.NGridView;

public class TestPicSelectActivity_ViewBinding implements Unbinder {
  private TestPicSelectActivity target;

  @UiThread
  public TestPicSelectActivity_ViewBinding(TestPicSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestPicSelectActivity_ViewBinding(TestPicSelectActivity target, View source) {
    this.target = target;

    target.mGvPic = Utils.findRequiredViewAsType(source, R.id.gv_pic, "field 'mGvPic'", NGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestPicSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGvPic = null;
  }
}
