/*
 * Connects ProductDetailsActivity's annotated fields and its onViewClicked handler to the views of
 * a layout. The constructor looks up each id in the source view and assigns the typed view to the
 * target's field, throwing if a required view is missing or of the wrong type. Four views also get
 * a DebouncingOnClickListener that forwards to onViewClicked. unbind reverses all of this and may
 * be called only once.
 */
package com.evradex.business.engine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evradex.business.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProductDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null and uses that to detect a second
     * call.
     */
    private ProductDetailsActivity target;

    /**
     * The four clickable views are kept so unbind can remove their listeners; for tv_chakan and
     * tv_message these are the only references held.
     */
    private View view7f0803a0;
    private View view7f08019f;
    private View view7f080377;
    private View view7f0803b2;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole window
     * content.
     */
    public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // tv_guanli is both a field and a click source, so it is looked up once with
        // findRequiredView and then cast for the field.
        view = Utils.findRequiredView(source, R.id.tv_guanli, "field 'tv_guanli' and method 'onViewClicked'");
        target.tv_guanli = Utils.castView(view, R.id.tv_guanli, "field 'tv_guanli'", TextView.class);
        view7f0803a0 = view;
        // DebouncingOnClickListener filters quick repeated clicks before calling onViewClicked, so
        // a double tap does not start the same action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.tv_xiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_xiaoliang, "field 'tv_xiaoliang'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
        target.iv_name = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'iv_name'", TextView.class);
        target.tv_zhiwei = Utils.findRequiredViewAsType(source, R.id.tv_zhiwei, "field 'tv_zhiwei'", TextView.class);
        target.iv_images = Utils.findRequiredViewAsType(source, R.id.iv_images, "field 'iv_images'", ImageView.class);
        target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_image_liuyan, "field 'iv_image_liuyan' and method 'onViewClicked'");
        target.iv_image_liuyan = Utils.castView(view, R.id.iv_image_liuyan, "field 'iv_image_liuyan'", ImageView.class);
        view7f08019f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.pinglun_list = Utils.findRequiredViewAsType(source, R.id.pinglun_list, "field 'pinglun_list'", RecyclerView.class);
        target.dianzan_img = Utils.findRequiredViewAsType(source, R.id.dianzan_img, "field 'dianzan_img'", ImageView.class);
        target.shoucang_img = Utils.findRequiredViewAsType(source, R.id.shoucang_img, "field 'shoucang_img'", ImageView.class);
        target.dianzanLl = Utils.findRequiredViewAsType(source, R.id.dianzan_ll, "field 'dianzanLl'", LinearLayout.class);
        target.shoucangLl = Utils.findRequiredViewAsType(source, R.id.shoucang_ll, "field 'shoucangLl'", LinearLayout.class);
        // tv_chakan and tv_message are bound only for clicks; the activity has no fields for them.
        view = Utils.findRequiredView(source, R.id.tv_chakan, "method 'onViewClicked'");
        view7f080377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_message, "method 'onViewClicked'");
        view7f0803b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ProductDetailsActivity target = this.target;
        // A second call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views.
        target.viewPager = null;
        target.tv_guanli = null;
        target.tv_context = null;
        target.tv_money = null;
        target.tv_number = null;
        target.tv_xiaoliang = null;
        target.tv_time = null;
        target.tv_city = null;
        target.iv_name = null;
        target.tv_zhiwei = null;
        target.iv_images = null;
        target.iv_photo = null;
        target.iv_image_liuyan = null;
        target.pinglun_list = null;
        target.dianzan_img = null;
        target.shoucang_img = null;
        target.dianzanLl = null;
        target.shoucangLl = null;

        // Removing the listeners releases the anonymous listeners, which capture target.
        view7f0803a0.setOnClickListener(null);
        view7f0803a0 = null;
        view7f08019f.setOnClickListener(null);
        view7f08019f = null;
        view7f080377.setOnClickListener(null);
        view7f080377 = null;
        view7f0803b2.setOnClickListener(null);
        view7f0803b2 = null;
    }
}
