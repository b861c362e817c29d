/*
 * A RelativeLayout row that, once inflated from XML, looks up five child views (three TextViews
 * and two ImageViews) by id and exposes them as public fields for callers to fill in.
 */
package com.nd.commplatform.widget.goods;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.commplatform.ui.widget.mt;

/**
 * Goods list item widget
 *
 */
public class NdGoodsListItem extends RelativeLayout
{
    /**
     * These fields stay null until onFinishInflate runs, so a row built directly with a
     * constructor instead of inflated never has them set.
     */
    public TextView    titleView;
    public TextView    priceView;
    public TextView    stockView;
    public ImageView   iconView;
    public ImageView   badgeView;

    public NdGoodsListItem(Context context)
    {
        super(context);
    }

    public NdGoodsListItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public NdGoodsListItem(Context context, AttributeSet attrs,
            int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * findViewById returns null for an id absent from the inflated layout, so a missing child
     * leaves its field null instead of failing here.
     */
    private void initViews()
    {
        titleView = findViewById(mt.f.ix);
        priceView = findViewById(mt.f.iB);
        stockView = findViewById(mt.f.ij);
        iconView = findViewById(mt.f.it);
        badgeView = findViewById(mt.f.ir);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // Children exist only once inflation has finished, which is why the lookup waits until
        // this point.
        initViews();
    }

  
}
