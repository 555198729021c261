package com.zenneren.allvideoplayerformate.Utils.Widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
		
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		int height = View.MeasureSpec.getSize(heightMeasureSpec);

		// Uses the smaller size so the square fits both bounds, e.g. 300 wide and 200 high gives
		// 200×200.
		width = (width > height) ? height : width;

		setMeasuredDimension(width, width);
	}
}
