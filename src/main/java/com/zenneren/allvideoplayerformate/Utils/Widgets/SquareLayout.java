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
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		int height = View.MeasureSpec.getSize(heightMeasureSpec);

		// Uses the smaller size so the square fits both bounds, e.g. 300 wide and 200 high gives
		// 200×200.
		// An unspecified height, as in a scrolling list, leaves the width alone.
		width = (width > height && View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED) ? height : width;

		// The children are measured in that same square.
		int squareSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
		super.onMeasure(squareSpec, squareSpec);
		setMeasuredDimension(width, width);
	}
}
