/*
 * Shows a looping image carousel. A ViewPager's adapter reports a huge page count and maps each
 * position back onto a short list of image views, and a row of dot indicators is drawn over it.
 * init reads the layout attributes and builds the selected and unselected dot drawables.
 * setViewRes or setViewUrls then builds the image views and passes them to setViews, which
 * rebuilds all children, starts the pager on a large multiple of the picture count and starts
 * auto-play. Auto-play is a Handler message that advances one page and reposts itself; touches,
 * window visibility and the public start/stop methods cancel or restart it.
 */
package cn.melbelia.znpd.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import cn.melbelia.znpd.R;

import com.bumptech.glide.Glide;
import com.library.utils.glide.GlideUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BannerView extends RelativeLayout {

    private ViewPager pager;
    /**
     * Message code of the self-reposting auto-play message; stopAutoPlay removes pending messages
     * by this code.
     */
    private int WHAT_AUTO_PLAY = 1000;
    private boolean isAutoPlay = true;
    /**
     * ARGB defaults, kept when the layout gives no colour attribute.
     */
    private int selectedIndicatorColor = 0xffff0000;
    private int unSelectedIndicatorColor = 0x88888888;
    private Drawable selectedDrawable, unSelectedDrawable;
    private Shape indicatorShape = Shape.oval;
    /**
     * These defaults are raw pixels; init replaces them with getDimension results, which are
     * already pixels and are truncated by the int cast.
     */
    private int selectedIndicatorHeight = 6;
    private int selectedIndicatorWidth = 6;
    private int unSelectedIndicatorHeight = 6;
    private int unSelectedIndicatorWidth = 6;
    private Position indicatorPosition = Position.centerBottom;
    private int autoPlayDuration = 4000;
    private int scrollDuration = 900;
    private LinearLayout indicatorContainer;
    private int indicatorSpace = 3;
    private int indicatorMargin = 10;
    /**
     * Besides the page count, itemCount is the number of dots and the modulus that turns pager
     * positions into picture indexes.
     */
    private int itemCount; // 幻灯片页数
    private int defaultImage; // 本地默认图片

    /**
     * Each auto-play message smooth-scrolls one page forward and schedules the next message
     * autoPlayDuration ms later, so the loop runs until the messages are removed. If no pager
     * exists yet, nothing is reposted and the loop ends.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == WHAT_AUTO_PLAY) {
                if (pager != null) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                    handler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY,
                            autoPlayDuration);
                }
            }
            return false;
        }
    });

    /**
     * Scroller that drops the duration ViewPager asks for in either startScroll overload and uses
     * mDuration instead, so page changes take a fixed time.
     */
    public class FixedSpeedScroller extends Scroller {

        /**
         * Used only when one of the two shorter constructors builds the scroller.
         */
        private int mDuration = 1000;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator,
                                  int duration) {
            this(context, interpolator);
            mDuration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy,
                int duration) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }

    /**
     * init maps the integer indicatorPosition attribute onto these constants by ordinal, so
     * reordering them changes what each attribute value selects.
     */
    private enum Position {
        centerBottom, rightBottom, leftBottom, centerTop, rightTop, leftTop
    }

    /**
     * Matched by ordinal in init, just as Position is.
     */
    private enum Shape {
        rect, oval
    }

    /**
     * Each constructor ends in init, so attributes and indicator drawables are ready before any
     * setView call.
     */
    public BannerView(Context context) {
        super(context);
        init(null, 0);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);

    }

    private OnPageChangedListener mOnPageChangedListener;

    public interface OnPageChangedListener {
        void onPageChanged(int position);
    }

    public void setOnPageChangedListener(OnPageChangedListener onPageChangedListener) {
        mOnPageChangedListener = onPageChangedListener;
    }

    /**
     * Reads the styled attributes, with the current field values as defaults for any attribute
     * that is missing. It then builds the two indicator drawables once, and setViews hands these
     * same instances to every dot.
     */
    private void init(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.BannerLayoutStyle, defStyle, 0);
        selectedIndicatorColor = a.getColor(
                R.styleable.BannerLayoutStyle_selectedIndicatorColor,
                selectedIndicatorColor);
        unSelectedIndicatorColor = a.getColor(
                R.styleable.BannerLayoutStyle_unSelectedIndicatorColor,
                unSelectedIndicatorColor);
        // A value that matches no ordinal leaves the oval default in place.
        int shape = a.getInt(R.styleable.BannerLayoutStyle_indicatorShape,
                Shape.oval.ordinal());
        for (Shape s : Shape.values()) {
            if (s.ordinal() == shape) {
                indicatorShape = s;
                break;
            }
        }
        selectedIndicatorHeight = (int) a.getDimension(
                R.styleable.BannerLayoutStyle_selectedIndicatorHeight,
                selectedIndicatorHeight);
        selectedIndicatorWidth = (int) a.getDimension(
                R.styleable.BannerLayoutStyle_selectedIndicatorWidth,
                selectedIndicatorWidth);
        unSelectedIndicatorHeight = (int) a.getDimension(
                R.styleable.BannerLayoutStyle_unSelectedIndicatorHeight,
                unSelectedIndicatorHeight);
        unSelectedIndicatorWidth = (int) a.getDimension(
                R.styleable.BannerLayoutStyle_unSelectedIndicatorWidth,
                unSelectedIndicatorWidth);
        // A value that matches no ordinal keeps centerBottom.
        int position = a.getInt(R.styleable.BannerLayoutStyle_indicatorPosition,
                Position.centerBottom.ordinal());
        for (Position p : Position.values()) {
            if (position == p.ordinal()) {
                indicatorPosition = p;
            }
        }
        indicatorSpace = (int) a.getDimension(
                R.styleable.BannerLayoutStyle_indicatorSpace, indicatorSpace);
        indicatorMargin = (int) a.getDimension(
                R.styleable.BannerLayoutStyle_indicatorMargin, indicatorMargin);
        // Both durations are plain integers in milliseconds, used directly by the Handler delay
        // and the FixedSpeedScroller.
        autoPlayDuration = a.getInt(
                R.styleable.BannerLayoutStyle_autoPlayDuration, autoPlayDuration);
        scrollDuration = a.getInt(R.styleable.BannerLayoutStyle_scrollDuration,
                scrollDuration);
        isAutoPlay = a.getBoolean(R.styleable.BannerLayoutStyle_isAutoPlay,
                isAutoPlay);
        // 0 means no default image, and the URL version of getImageView tests for exactly that.
        defaultImage = a.getResourceId(R.styleable.BannerLayoutStyle_defaultImage, defaultImage);
        // Every attribute is read before recycle, since the TypedArray must not be used
        // afterwards.
        a.recycle();

        // setSize gives each drawable its intrinsic size, which sets the size of the wrap_content
        // dot views. With the defaults, a 6x6 dot plus padding of 3 on each side yields a 12x12
        // view.
        GradientDrawable unSelectedGroup = new GradientDrawable();
        GradientDrawable selectedGroup = new GradientDrawable();

        switch (indicatorShape) {
            case rect:
                unSelectedGroup.setShape(GradientDrawable.RECTANGLE);
                selectedGroup.setShape(GradientDrawable.RECTANGLE);
                break;
            case oval:
                unSelectedGroup.setShape(GradientDrawable.OVAL);
                selectedGroup.setShape(GradientDrawable.OVAL);
                break;
            default:
                break;
        }
        unSelectedGroup.setColor(unSelectedIndicatorColor);
        unSelectedGroup.setSize(unSelectedIndicatorWidth,
                unSelectedIndicatorHeight);
        unSelectedDrawable = new LayerDrawable(new Drawable[]{unSelectedGroup});
        selectedGroup.setColor(selectedIndicatorColor);
        selectedGroup.setSize(selectedIndicatorWidth, selectedIndicatorHeight);
        selectedDrawable = new LayerDrawable(new Drawable[]{selectedGroup});
    }

    /**
     * 显示的是当前数量的图片
     */
    public void setViewRes(List<Integer> pics) {
        List<View> views = new ArrayList<>();
        // itemCount is stored before the views are built, because setViews reads it for the dots
        // and the modulus. An empty list throws before the existing carousel is touched.
        itemCount = pics.size();
        if (itemCount < 1)
            throw new IllegalStateException("item count not equal zero");
        // Few pictures are duplicated so the pager's neighbouring pages are separate View
        // instances, since one View can have only one parent. Each copy keeps its picture's index
        // for clicks. One picture becomes four pages, two become four (0,1,0,1) and three become
        // six (0,1,2,0,1,2); four or more are used as they are.
        if (itemCount < 2) {
            views.add(getImageView(pics.get(0), 0));
            views.add(getImageView(pics.get(0), 0));
            views.add(getImageView(pics.get(0), 0));
            views.add(getImageView(pics.get(0), 0));
        } else if (itemCount < 3) {
            views.add(getImageView(pics.get(0), 0));
            views.add(getImageView(pics.get(1), 1));
            views.add(getImageView(pics.get(0), 0));
            views.add(getImageView(pics.get(1), 1));
        } else if (itemCount < 4) {
            views.add(getImageView(pics.get(0), 0));
            views.add(getImageView(pics.get(1), 1));
            views.add(getImageView(pics.get(2), 2));
            views.add(getImageView(pics.get(0), 0));
            views.add(getImageView(pics.get(1), 1));
            views.add(getImageView(pics.get(2), 2));
        } else {
            for (int i = 0; i < pics.size(); i++) {
                views.add(getImageView(pics.get(i), i));
            }
        }
        // setViews replaces whatever carousel was shown before.
        setViews(views);
    }

    @NonNull
    private ImageView getImageView(Integer pics, final int i) {
        ImageView view;
        view = new ImageView(getContext());
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onBannerItemClickListener != null) {
                    onBannerItemClickListener.onItemClick(i);
                }
            }
        });
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Resource pictures always pass R.drawable.default_image, not the defaultImage attribute
        // the URL path uses.
        GlideUtil.loadPicture(pics, view, R.drawable.default_image);
        return view;
    }

    /**
     * 显示的是当前数量的网络图片
     */
    public void setViewUrls(List<String> pics) {
        List<View> views = new ArrayList<>();
        // Unlike setViewRes, a single URL gives a single page: the adapter then reports a count of
        // 1 and the dots are hidden.
        itemCount = pics.size();
        if (itemCount < 1)
            throw new IllegalStateException("item count not equal zero");
        if (itemCount < 2) {
            views.add(getImageView(pics.get(0), 0));
        } else if (itemCount < 3) {
            views.add(getImageView(pics.get(0), 0));
            views.add(getImageView(pics.get(1), 1));
            views.add(getImageView(pics.get(0), 0));
            views.add(getImageView(pics.get(1), 1));
        } else if (itemCount < 4) {
            views.add(getImageView(pics.get(0), 0));
            views.add(getImageView(pics.get(1), 1));
            views.add(getImageView(pics.get(2), 2));
            views.add(getImageView(pics.get(0), 0));
            views.add(getImageView(pics.get(1), 1));
            views.add(getImageView(pics.get(2), 2));
        } else {
            for (int i = 0; i < pics.size(); i++) {
                views.add(getImageView(pics.get(i), i));
            }
        }
        setViews(views);
    }

    @NonNull
    private View getImageView(String pic, final int i) {
        ImageView view;
        view = new ImageView(getContext());
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerItemClickListener != null) {
                    onBannerItemClickListener.onItemClick(i);
                }
            }
        });

        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Without a defaultImage attribute, Glide is called directly with the application context,
        // so the request follows the application's lifecycle rather than an activity's.
        if (defaultImage != 0) {
            GlideUtil.loadPicture(pic, view, defaultImage);
        }else {
            Glide.with(getContext().getApplicationContext()).load(pic).into(view);
        }
        return view;
    }

    private void setViews(List<View> views) {
        // Dropping all children discards the old pager, indicators and adapter, so each call
        // rebuilds the carousel from scratch.
        removeAllViews();

        // 添加ViewPager
        pager = new ViewPager(getContext());
        // The pager must exist before setSliderTransformDuration runs, because that method puts
        // the new scroller into this pager instance.
        addView(pager);

        // 设置滚动的时间间隔,通过滚动速度来控制滚动时长
        setSliderTransformDuration(scrollDuration);

        // 添加指示器容器
        indicatorContainer = new LinearLayout(getContext());
        indicatorContainer.setGravity(Gravity.CENTER_VERTICAL);
        // The indicator params are wrap_content, with RelativeLayout rules that depend on
        // indicatorPosition.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Only a single page (one URL) hides the dots. One resource picture still yields four
        // pages and one dot.
        if (views.size() == 1) {
            indicatorContainer.setVisibility(View.GONE);
        } else {
            indicatorContainer.setVisibility(View.VISIBLE);
        }
        switch (indicatorPosition) {
            case centerBottom:
                params.addRule(CENTER_HORIZONTAL);
                params.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case centerTop:
                params.addRule(CENTER_HORIZONTAL);
                params.addRule(ALIGN_PARENT_TOP);
                break;
            case leftBottom:
                params.addRule(ALIGN_PARENT_LEFT);
                params.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case leftTop:
                params.addRule(ALIGN_PARENT_LEFT);
                params.addRule(ALIGN_PARENT_TOP);
                break;
            case rightBottom:
                params.addRule(ALIGN_PARENT_RIGHT);
                params.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case rightTop:
                params.addRule(ALIGN_PARENT_RIGHT);
                params.addRule(ALIGN_PARENT_TOP);
                break;
        }
        // The same margin on all four sides keeps the dots indicatorMargin away from the edges
        // they are aligned to.
        params.setMargins(indicatorMargin, indicatorMargin, indicatorMargin, indicatorMargin);
        // Added after the pager, so the RelativeLayout draws the dots on top of the images.
        addView(indicatorContainer, params);

        // 添加指示器
        for (int i = 0; i < itemCount; i++) {
            // One dot per real picture (itemCount), not per page view, so duplicated pages share a
            // dot.
            ImageView indicator = new ImageView(getContext());
            indicator
                    .setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            // Padding on every side means adjacent dots are 2 * indicatorSpace apart.
            indicator.setPadding(indicatorSpace, indicatorSpace,
                    indicatorSpace, indicatorSpace);		// 设置指示器间距
            // All dots start unselected; switchIndicator marks the starting one below.
            indicator.setImageDrawable(unSelectedDrawable);
            indicatorContainer.addView(indicator);
        }
        // The adapter keeps the same list of views, so each view object is reused for every
        // position congruent to it modulo the list size.
        LoopPagerAdapter adapter = new LoopPagerAdapter(views);
        pager.setAdapter(adapter);
        // 支持左右无限循环
        // startPos is a large multiple of itemCount, so the pager starts on picture 0 with room
        // to swipe left. Example: itemCount 3 gives 50000 % 3 = 2, so startPos is 49998, and
        // 49998 % 6 = 0 selects views[0]. With a one-page adapter the pager clamps the item to its
        // only page.
        int startPos = 50000 - 50000 % itemCount;
        // The jump to startPos is not animated, and it happens before the change listener is
        // added, so no callback fires for it.
        pager.setCurrentItem(startPos);
        // Called directly because the listener below is not yet attached for the first position.
        switchIndicator(startPos % itemCount);
        // Each selected position maps back to a picture index by modulus, e.g. with itemCount 3,
        // position 49999 gives 49999 % 3 = 1, which lights dot 1 and reports 1 to
        // mOnPageChangedListener.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switchIndicator(position % itemCount);
                if (mOnPageChangedListener != null) {
                    mOnPageChangedListener.onPageChanged(position % itemCount);
                }
            }

        });

        // Every rebuild restarts auto-play with a full delay.
        startAutoPlay();
    }

    /**
     * 设置viewpager的滚动速度
     *
     * @param duration 单位是：毫秒
     */
    public void setSliderTransformDuration(int duration) {
        // Reflection puts a FixedSpeedScroller into ViewPager's private mScroller field. If the
        // field lookup fails, or no pager exists yet so pager.getContext() throws inside the try,
        // the stack trace is printed and the scroller is left as it was.
        try {
            Field f = ViewPager.class.getDeclaredField("mScroller");
            f.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(
                    pager.getContext(), null, duration);
            f.set(pager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void startAutoPlay() {
        // Removing any pending message first means repeated calls, for example on each touch
        // release, leave at most one pending auto-play message.
        stopAutoPlay();
        if (isAutoPlay) {
            handler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, autoPlayDuration);
        }
    }

    public void nextPage() {
        // The message is sent with no delay, so the page advances at once and the next automatic
        // advance comes a full autoPlayDuration later. When isAutoPlay is false this does nothing.
        stopAutoPlay();
        if (isAutoPlay) {
            handler.sendEmptyMessage(WHAT_AUTO_PLAY);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    public void stopAutoPlay() {
        // Messages are only ever posted while isAutoPlay is true, so there is nothing to remove
        // when it is false.
        if (isAutoPlay) {
            handler.removeMessages(WHAT_AUTO_PLAY);
        }
    }

    /**
     * True from a down event until the next up or cancel.
     */
    public boolean isTouching = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                startAutoPlay();
                break;
            case MotionEvent.ACTION_UP:
                isTouching = false;
                startAutoPlay();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public class LoopPagerAdapter extends PagerAdapter {

        private List<View> views;

        public LoopPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            // With one view there is nothing to loop, so there is a single real page. Otherwise
            // Integer.MAX_VALUE positions are folded onto the views by modulus.
            if (views.size() == 1)
                return 1;
            else
                return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (views.size() > 0) {
                // For example, with six views, position 49998 gives 49998 % 6 = 0, so the first
                // view is used.
                View child = views.get(position % views.size());
                ViewParent parent = child.getParent();
                // The same view object backs several positions, so it can still be attached when
                // another position asks for it. Removing it first avoids addView throwing for a
                // child that already has a parent.
                if (parent == container)
                    container.removeView(child);
                container.addView(child);
                return child;
            }
            // Reached only with an empty list, which setViewRes and setViewUrls prevent by
            // throwing first.
            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private void switchIndicator(int selection) {
        // A selection outside 0..childCount-1 leaves every dot unselected.
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            ImageView view = (ImageView) indicatorContainer.getChildAt(i);
            view.setImageDrawable((i == selection) ? selectedDrawable
                    : unSelectedDrawable);
        }

    }

    private OnBannerItemClickListener onBannerItemClickListener;

    /**
     * index is the position of the picture in the list given to setViewRes or setViewUrls, not the
     * pager position.
     */
    public interface OnBannerItemClickListener {
        void onItemClick(int index);
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        onBannerItemClickListener = listener;
    }
}
