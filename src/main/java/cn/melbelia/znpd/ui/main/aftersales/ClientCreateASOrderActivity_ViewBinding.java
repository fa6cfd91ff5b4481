/*
 * Connects the views of a ClientCreateASOrderActivity layout to that activity's fields and routes
 * clicks on five of them to the activity's OnClick method. unbind undoes all of it. The
 * constructor looks up each view by id under a root view and assigns it to the matching field on
 * the target. For each clickable view it also keeps its own reference, so the listener can be
 * removed later. unbind must be called exactly once; after it the target's view fields are null
 * and the five listeners are detached, and a second call throws.
 */
package cn.melbelia.znpd.ui.main.aftersales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.widget.SimpleCalendarView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.library.widget.NGridView;

public class ClientCreateASOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private ClientCreateASOrderActivity target;

  /**
   * The five View fields that follow hold the clickable views only so that unbind can remove their
   * listeners. Each is assigned in the constructor just before its listener is set.
   */
  private View view2131296452;

  private View view2131296426;

  private View view2131296385;

  private View view2131296557;

  private View view2131296528;

  /**
   * Uses the activity's window decor view as the search root, so every id looked up below must
   * exist somewhere in the window content once the layout has been set.
   */
  @UiThread
  public ClientCreateASOrderActivity_ViewBinding(ClientCreateASOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientCreateASOrderActivity_ViewBinding(final ClientCreateASOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: ButterKnife's Utils throws when the id is not found under source or
    // the view is not of the given class. The quoted text names the field in that error, so the
    // layout and these types must change together.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Clickable views are found once as a plain View and then cast for the field, so the same
    // instance gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_date, "field 'mIvDate' and method 'OnClick'");
    target.mIvDate = Utils.castView(view, R.id.iv_date, "field 'mIvDate'", ImageView.class);
    view2131296452 = view;
    // A debouncing listener drops a further click that arrives while an earlier one is still being
    // handled, so a quick double tap calls OnClick once. All five listeners call the same target
    // method, which must tell the views apart by the id of the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.mNewOrder = Utils.findRequiredViewAsType(source, R.id.new_order, "field 'mNewOrder'", TextView.class);
    target.mLlTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'mLlTitleBar'", LinearLayout.class);
    target.mOrderImage = Utils.findRequiredViewAsType(source, R.id.order_image, "field 'mOrderImage'", ImageView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", TextView.class);
    target.mShortLocation = Utils.findRequiredViewAsType(source, R.id.short_location, "field 'mShortLocation'", TextView.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'mCreateTime'", TextView.class);
    target.mComponentDetail = Utils.findRequiredViewAsType(source, R.id.component_detail, "field 'mComponentDetail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.head_layout, "field 'mHeadLayout' and method 'OnClick'");
    target.mHeadLayout = Utils.castView(view, R.id.head_layout, "field 'mHeadLayout'", RelativeLayout.class);
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.mEquipmentName = Utils.findRequiredViewAsType(source, R.id.equipment_name, "field 'mEquipmentName'", TextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
    target.mMission = Utils.findRequiredViewAsType(source, R.id.mission, "field 'mMission'", TextView.class);
    target.mGvPic = Utils.findRequiredViewAsType(source, R.id.gv_pic, "field 'mGvPic'", NGridView.class);
    target.mSp1 = Utils.findRequiredViewAsType(source, R.id.sp1, "field 'mSp1'", MaterialSpinner.class);
    target.mEtFaultDescription = Utils.findRequiredViewAsType(source, R.id.et_fault_description, "field 'mEtFaultDescription'", EditText.class);
    target.mEtPs = Utils.findRequiredViewAsType(source, R.id.et_ps, "field 'mEtPs'", EditText.class);
    target.mTvRecordCosts = Utils.findRequiredViewAsType(source, R.id.tv_record_costs, "field 'mTvRecordCosts'", TextView.class);
    target.mExecutor = Utils.findRequiredViewAsType(source, R.id.executor, "field 'mExecutor'", TextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'mStartTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'mEndTime'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mCreator = Utils.findRequiredViewAsType(source, R.id.creator, "field 'mCreator'", TextView.class);
    target.mCreationTime2 = Utils.findRequiredViewAsType(source, R.id.creation_time2, "field 'mCreationTime2'", TextView.class);
    target.mOrderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'mOrderType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit, "field 'mEdit' and method 'OnClick'");
    target.mEdit = Utils.castView(view, R.id.edit, "field 'mEdit'", Button.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass, "field 'mPass' and method 'OnClick'");
    target.mPass = Utils.castView(view, R.id.pass, "field 'mPass'", Button.class);
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_pass, "field 'mNoPass' and method 'OnClick'");
    target.mNoPass = Utils.castView(view, R.id.no_pass, "field 'mNoPass'", Button.class);
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.mScv = Utils.findRequiredViewAsType(source, R.id.scv, "field 'mScv'", SimpleCalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before anything else. A second
    // unbind therefore finds null and throws, rather than clearing an activity that is already
    // cleared.
    ClientCreateASOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views of the layout being
    // torn down. Any code in the activity that runs after unbind must expect these fields to be
    // null.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvDate = null;
    target.mIvSearch = null;
    target.mNewOrder = null;
    target.mLlTitleBar = null;
    target.mOrderImage = null;
    target.mState = null;
    target.mShortLocation = null;
    target.mCreateTime = null;
    target.mComponentDetail = null;
    target.mHeadLayout = null;
    target.mEquipmentName = null;
    target.mLocation = null;
    target.mMission = null;
    target.mGvPic = null;
    target.mSp1 = null;
    target.mEtFaultDescription = null;
    target.mEtPs = null;
    target.mTvRecordCosts = null;
    target.mExecutor = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mTime = null;
    target.mCreator = null;
    target.mCreationTime2 = null;
    target.mOrderType = null;
    target.mEdit = null;
    target.mPass = null;
    target.mNoPass = null;
    target.mScv = null;

    // Removing the listeners matters as well: each anonymous listener holds the target. A view
    // that outlives this binding would otherwise keep the activity reachable and still call
    // OnClick.
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
  }
}
